package protobuf.encoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public final class EncodingEngine {

    public final Map<Class<?>, s9.e_2<?>> objectEncoders;
    public final Map<Class<?>, s9.g_2<?>> valueEncoders;
    public final s9.e_2<Object> fallbackEncoder;

    public EncodingEngine(Map<Class<?>, s9.e_2<?>> objectEncoders,
                          Map<Class<?>, s9.g_2<?>> valueEncoders,
                          s9.e_2<Object> fallbackEncoder){
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Each call builds a fresh ProtobufEncoder, so no output stream or value context is shared
     * between calls. A null object writes nothing. The top-level object needs an object encoder
     * for its exact class; value encoders and the fallback are never tried here.
     */
    public final void encode(Object obj, OutputStream target) throws IOException {

        ProtobufEncoder encoder = new ProtobufEncoder(target, objectEncoders, valueEncoders, fallbackEncoder);
        if(obj != null){
            @SuppressWarnings("unchecked")
            s9.e_2<Object> chosenEncoder = (s9.e_2<Object>)objectEncoders.get(obj.getClass());
            if(chosenEncoder == null){
                throw new s9.c_2("No encoder for " + obj.getClass());
            }
            chosenEncoder.a(obj, encoder);
        }
    }
}
