package protobuf.encoder;

/**
 * The default fallback: it always throws, naming the unencodable class.
 */
public final class UnsupportedTypeEncoder implements s9.e_2<Object> {

    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    @Override
    public final void a(Object obj, s9.f_2 ctx) {
        throw new s9.c_2(
                "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
