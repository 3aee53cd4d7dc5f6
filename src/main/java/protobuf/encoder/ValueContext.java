package protobuf.encoder;

import java.io.IOException;

public final class ValueContext implements s9.h_2 {

    public final ProtobufEncoder encoder;
    public s9.d_2 fieldDescriptor;
    public boolean valueEncoded = false;
    public boolean skipDefault = false;

    public ValueContext(ProtobufEncoder encoder){
        this.encoder = encoder;
    }

    /**
     * Only one value may be written per value-encoder call. A second call throws until encodeValue
     * resets valueEncoded.
     */
    @Override
    public final s9.h_2 e(String value) throws IOException {
        if(valueEncoded){
            throw new s9.c_2(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;
        this.encoder.encodeValue(fieldDescriptor, value, skipDefault);
        return this;
    }

    @Override
    public final s9.h_2 f(boolean value) throws IOException {
        if(valueEncoded){
            throw new s9.c_2(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;
        // False becomes 0 and is omitted when skipDefault is set.
        this.encoder.encodeInt32(fieldDescriptor, value ? 1 : 0, skipDefault);
        return this;
    }
}
