/*
 * Writes one object to a stream as Protobuf, creating a new ProtobufEncoder over the given encoder
 * maps on each call.
 */
package protobuf.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public final class EncodingEngine {

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public EncodingEngine(Map<Class<?>, ObjectEncoder<?>> objectEncoders,
                          Map<Class<?>, ValueEncoder<?>> valueEncoders,
                          ObjectEncoder<Object> fallbackEncoder){
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public final void encode(Object obj, OutputStream target) throws IOException {

        ProtobufEncoder encoder = new ProtobufEncoder(target, objectEncoders, valueEncoders, fallbackEncoder);
        // A null object writes nothing. The top-level object needs an object encoder for its exact
        // class, with no fallback here, unlike nested fields. Its fields go straight to the stream
        // with no outer tag or length.
        if(obj != null){
            @SuppressWarnings("unchecked")
            ObjectEncoder<Object> chosenEncoder = (ObjectEncoder<Object>)objectEncoders.get(obj.getClass());
            if(chosenEncoder == null){
                throw new EncodingException("No encoder for " + obj.getClass());
            }
            chosenEncoder.encode(obj, encoder);
        }
    }
}
