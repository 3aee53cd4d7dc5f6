/*
 * Collects per-class encoders for the Protobuf encoder, with UnsupportedTypeEncoder as the
 * fallback. Registering an object encoder removes any value encoder for that class, so only the
 * object encoder remains, and registerEncoder returns the config for chaining.
 */
package protobuf.encoder;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.util.HashMap;
import java.util.Map;

public final class EncoderConfig implements com.google.firebase.encoders.config.EncoderConfig {

    public final Map<Class<?>, ObjectEncoder<?>> encoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();

    public static final int defaultFlags = 0;
    public final ObjectEncoder<Object> fallbackEncoder = UnsupportedTypeEncoder.INSTANCE;

    @Override
    public final com.google.firebase.encoders.config.EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder){
        this.encoders.put(clazz, encoder);
        this.valueEncoders.remove(clazz);
        return this;
    }
}
