package protobuf.encoder;

import java.util.HashMap;
import java.util.Map;

public final class EncoderConfig implements t9.b_2 {

    public final Map<Class<?>, s9.e_2<?>> encoders = new HashMap<>();
    public final Map<Class<?>, s9.g_2<?>> valueEncoders = new HashMap<>();

    public static final int defaultFlags = 0;
    public final s9.e_2<Object> fallbackEncoder = UnsupportedTypeEncoder.INSTANCE;

    @Override
    public final t9.b_2 a(Class clazz, s9.e_2 encoder){
        this.encoders.put(clazz, encoder);
        this.valueEncoders.remove(clazz);
        return this;
    }
}
