/*
 * Lets a value encoder write exactly one value into the field ProtobufEncoder is currently
 * encoding. ProtobufEncoder sets the field, the skip flag and valueEncoded before each call, and a
 * second add for the same value throws.
 */
package protobuf.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class ValueContext implements ValueEncoderContext {

    public final ProtobufEncoder encoder;
    public FieldDescriptor fieldDescriptor;
    public boolean valueEncoded = false;
    public boolean skipDefault = false;

    public ValueContext(ProtobufEncoder encoder){
        this.encoder = encoder;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        if(valueEncoded){
            throw new EncodingException(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;
        // Goes through encodeValue, so an empty string is dropped when skipDefault is set.
        this.encoder.encodeValue(fieldDescriptor, value, skipDefault);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        if(valueEncoded){
            throw new EncodingException(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;
        // A boolean is written as varint 1 or 0, and false is dropped when skipDefault is set.
        this.encoder.encodeInt32(fieldDescriptor, value ? 1 : 0, skipDefault);
        return this;
    }
}
