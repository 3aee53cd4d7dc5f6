// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package s9;

import java.lang.annotation.Annotation;
import java.util.Map;

/** A field descriptor: its name and its properties, keyed by annotation type. */
public final class d_2 {
    public final String a;
    public final Map<Class<?>, Annotation> b;

    public d_2(String name, Map<Class<?>, Annotation> properties, Object unused) {
        this.a = name;
        this.b = properties;
    }
}
