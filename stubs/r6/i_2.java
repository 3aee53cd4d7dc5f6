// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package r6;

import java.lang.annotation.Annotation;

/** The protobuf property of a field: its tag (a) and its int encoding (b). */
public final class i_2 implements Annotation {
    public enum IntEncoding { DEFAULT, SIGNED, FIXED }

    public final int a;
    public final IntEncoding b;

    public i_2(int tag, IntEncoding encoding) {
        this.a = tag;
        this.b = encoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return i_2.class;
    }
}
