/*
 * Adds the app package's own mapper to this merged mapper at construction.
 */
package androidx.databinding;

/** The per-app merged mapper that DataBindingUtil loads by name (normally generated). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solvovel.vpn.DataBinderMapperImpl());
    }
}
