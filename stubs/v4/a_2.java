// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package v4;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Immutable map copies. */
public final class a_2 {
    public static <K, V> Map<K, V> a(Map<K, V> map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }
}
