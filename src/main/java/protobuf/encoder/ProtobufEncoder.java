/*
 * Writes objects in Protobuf wire format onto an OutputStream as the ObjectEncoderContext that
 * object encoders call back into. encodeValue dispatches on the value's type. Strings, bytes and
 * numbers are written directly, and collections and maps repeat the field. Other objects go to a
 * registered object or value encoder, an enum rule or the fallback. Nested messages get a length
 * prefix by encoding them twice: first into a counting stream swapped into the shared output
 * field, then for real.
 */
package protobuf.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.LengthCountingOutputStream;
import com.google.firebase.encoders.proto.MapEntryEncoder;
import com.google.firebase.encoders.proto.ProtoEnum;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Encodes objects to a Protobuf stream. */
public final class ProtobufEncoder implements ObjectEncoderContext {

    public static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * Descriptors for the two halves of a map entry. Their builders differ only in the tag: 1
     * for key and 2 for value.
     */
    public static final FieldDescriptor keyConfig;

    public static final FieldDescriptor valueConfig;

    static {
        // The built annotation's type is the map key, so the lookup by Protobuf.class in
        // getFieldNumber finds tag 1 here and tag 2 below.
        AtProtobuf keyBuilder = new AtProtobuf<>();
        keyBuilder.tag = 1;
        Annotation keyAnnotation = keyBuilder.build();
        HashMap keyProperties = new HashMap<>();
        keyProperties.put(keyAnnotation.annotationType(), keyAnnotation);
        keyConfig = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)), null);

        AtProtobuf valueBuilder = new AtProtobuf<>();
        valueBuilder.tag = 2;
        Annotation valueAnnotation = valueBuilder.build();
        HashMap valueProperties = new HashMap<>();
        valueProperties.put(valueAnnotation.annotationType(), valueAnnotation);
        valueConfig = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)), null);
    }

    public static final ObjectEncoder<Map.Entry<Object, Object>> mapEntryEncoder = MapEntryEncoder.INSTANCE;

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    /**
     * One context is reused for every value-encoder call, so its fields are overwritten before
     * each use.
     */
    public final ValueContext valueContext = new ValueContext(this);

    /**
     * Not final, because encodeNested points it at a counting stream while measuring and restores
     * it afterwards.
     */
    public OutputStream output;

    public ProtobufEncoder(OutputStream outputStream,
            Map<Class<?>, ObjectEncoder<?>> objectEncoders,
                           Map<Class<?>, ValueEncoder<?>> valueEncoders,
                           ObjectEncoder<Object> fallbackEncoder){
        this.output = outputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * The add overloads all skip defaults: 0, false, empty strings and
     * bytes, and nested messages of size 0.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        encodeInt32(field, value, /* skipDefault= */ true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        encodeInt64(field, value, /* skipDefault= */ true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        return this.encodeInt32(field, value ? 1 : 0, /* skipDefault= */ true);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return encodeValue(field, value, /* skipDefault= */ true);
    }

    @SuppressWarnings("unchecked")
    public final ObjectEncoderContext encodeValue(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        // A null value writes nothing, whatever skipDefault says.
        if (value == null) {
            return this;
        }

        if(value instanceof CharSequence){
            CharSequence charSequence = (CharSequence) value;
            if(skipDefault && charSequence.length() == 0){
                return this;
            }
            // The key is the field number shifted left three bits with wire type 2. For example,
            // field 1 holding "hi" writes 0x0A, 0x02, then the two UTF-8 bytes.
            writeVarint32(getFieldNumber(field) << 3 | 2);
            byte[] toBytes = charSequence.toString().getBytes(utf8Charset);
            writeVarint32(toBytes.length);
            output.write(toBytes);
            return this;
        }

        // Each element becomes its own tagged field with skipDefault off, so zeros and empty
        // strings inside a list are kept. An empty collection writes nothing.
        if(value instanceof Collection){
            Collection<Object> collection = (Collection<Object>) value;
            for(Object o: collection){
                encodeValue(field, o, false);
            }
            return this;
        }

        // Each entry becomes a nested message under the same field through mapEntryEncoder and is
        // written even when empty.
        if(value instanceof Map){
            Map<Object,Object> valueMap = (Map<Object,Object>) value;
            for(Map.Entry<Object, Object> entry: valueMap.entrySet()){
                encodeNested(mapEntryEncoder, field, entry, false);
            }
            return this;
        }

        // Double and Float are checked before the Number branch because both are Numbers. They use
        // fixed little-endian widths: 8 bytes with wire type 1 and 4 bytes with wire type 5.
        if(value instanceof Double){
            double doubleValue = (double) value;
            if(!(skipDefault && doubleValue == 0)) {
                writeVarint32((getFieldNumber(field) << 3) | 1);
                output.write(allocateLittleEndianBuffer(8).putDouble(doubleValue).array());
            }
            return this;
        }

        if( value instanceof Float){
            float floatValue = (float) value;
            if(!(skipDefault && floatValue == 0)) {
                writeVarint32((getFieldNumber(field) << 3) | 5);
                output.write(allocateLittleEndianBuffer(4).putFloat(floatValue).array());
            }
            return this;
        }

        // Remaining numbers, such as Integer or Long, all take the 64-bit path, so a fixed-width
        // Integer field takes 8 bytes here.
        if( value instanceof Number){
            encodeInt64(field, ((Number) value).longValue(), skipDefault);
            return this;
        }

        if( value instanceof Boolean){
            encodeInt32(field, ((Boolean) value) ? 1 : 0, skipDefault);
            return this;
        }

        if(value instanceof byte[]){
            byte[] bytes = (byte[])value;
            if(skipDefault && bytes.length == 0){
                return this;
            }
            writeVarint32((getFieldNumber(field) << 3) | 2);
            writeVarint32(bytes.length);
            output.write(bytes);
            return this;
        }

        // Lookups use the exact runtime class, so a subclass of a registered type does not match
        // and falls through.
        ObjectEncoder<Object> chosenEncoder = (ObjectEncoder<Object>) this.objectEncoders.get(value.getClass());
        if(chosenEncoder != null){
            return encodeNested(chosenEncoder, field, value, skipDefault);
        }

        ValueEncoder<Object> chosenValueEncoder = (ValueEncoder<Object>)this.valueEncoders.get(value.getClass());
        if(chosenValueEncoder != null){
            // Resets the shared context before handing it over, so the value encoder may call add
            // once.
            valueContext.valueEncoded = false;
            valueContext.fieldDescriptor = field;
            valueContext.skipDefault = skipDefault;
            chosenValueEncoder.encode(value, valueContext);
            return this;
        }

        // Enums always pass skipDefault as true, so a zero number or ordinal is dropped even
        // inside a collection. Plain enums use their ordinal.
        if(value instanceof ProtoEnum){
            ProtoEnum protoEnum = (ProtoEnum)value;
            encodeInt32(field, protoEnum.getNumber(), true);
            return this;
        } else if (value instanceof Enum){
            encodeInt32(field, ((Enum<?>) value).ordinal(), true);
            return this;
        }

        return encodeNested(fallbackEncoder, field, value, skipDefault);
    }

    public final ProtobufEncoder encodeInt32(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if(skipDefault && value == 0){
            return this;
        }

        Protobuf protobuf = getProtobufConfig(field);
        switch (protobuf.intEncoding.ordinal()){

            case 1: // zigzag
                // + and >> both bind tighter than ^, so this is (value << 1) ^ (value >> 31). -1
                // maps to 1 and 1 maps to 2, which keeps small negatives short.
                int zigzagVal = value + value ^ value >> 31;
                writeVarint32(protobuf.tag << 3);
                writeVarint32(zigzagVal);
                break;
            case 2: // fixed width
                writeVarint32(protobuf.tag << 3 | 5);
                output.write(allocateLittleEndianBuffer(4).putInt(value).array());
                break;
            case 0: // plain varint
                writeVarint32(protobuf.tag << 3);
                // The signed int goes through the unsigned shift in writeVarint32, so a negative
                // value takes five bytes.
                writeVarint32(value);
                break;
        }

        return this;
    }

    public final ProtobufEncoder encodeInt64(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        if(skipDefault && value == 0){
            return this;
        }

        Protobuf protobuf = getProtobufConfig(field);
        switch (protobuf.intEncoding.ordinal()){

            case 1: // zigzag
                long zigzagVal = value + value ^ value >> 63;
                writeVarint32(protobuf.tag << 3);
                writeVarint64(zigzagVal);
                break;
            case 2: // fixed width
                // Fixed width here is 8 little-endian bytes with wire type 1, unlike the 4 bytes
                // and wire type 5 of encodeInt32.
                writeVarint32(protobuf.tag << 3 | 1);
                output.write(allocateLittleEndianBuffer(8).putLong(value).array());
                break;
            case 0: // plain varint
                writeVarint32(protobuf.tag << 3);
                writeVarint64(value);
                break;
        }

        return this;
    }

    public final <T> ProtobufEncoder encodeNested(ObjectEncoder<T> objectEncoder, FieldDescriptor field, T value, boolean skipDefault) throws IOException {
        // In the first pass, output is swapped to the counting stream and restored in finally. The
        // measured size covers only this value's bytes, and a failure leaves output as it was.
        final LengthCountingOutputStream countingOutputStream = new LengthCountingOutputStream(0);
        long dataSize;
        try {
            final OutputStream previousOutput = output;
            output = countingOutputStream;
            try {
                objectEncoder.encode(value, this);
            } finally {
                output = previousOutput;
            }
            dataSize = countingOutputStream.length;
        } catch (Throwable t) {
            try {
                countingOutputStream.close();
            } catch (Throwable t2) {
            }
            throw t;
        }
        countingOutputStream.close();
        // A nested message that writes no bytes is dropped when skipDefault is set. Collection and
        // map entries pass false, so they still appear as a tag plus length 0.
        if (skipDefault && dataSize == 0) {
            return this;
        }
        writeVarint32((getFieldNumber(field) << 3) | 2);
        writeVarint64(dataSize);
        // The second pass writes the real bytes, so the object encoder runs twice and must produce
        // the same output both times. Work doubles at each level, so a message nested three levels
        // below the top is encoded 2^3 = 8 times.
        objectEncoder.encode(value, this);
        return this;
    }

    /**
     * Throws EncodingException when the descriptor's properties have no entry keyed by Protobuf.class.
     */
    public static int getFieldNumber(FieldDescriptor field) {
        Protobuf annotation = (Protobuf)field.properties.get(Protobuf.class);
        if (annotation != null) {
            return annotation.tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * Same lookup as getFieldNumber, but it returns the whole annotation, whose tag and
     * intEncoding the integer writers need.
     */
    public static Protobuf getProtobufConfig(FieldDescriptor field){
        Protobuf annotation = (Protobuf)field.properties.get(Protobuf.class);
        if(annotation == null){
            throw new EncodingException("Field has no @Protobuf config");
        }
        return annotation;
    }

    public static ByteBuffer allocateLittleEndianBuffer(int length) {
        // Protobuf fixed-width fields are little-endian, while ByteBuffer defaults to big-endian.
        return ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
    }

    public final void writeVarint32(int value) throws IOException {
        while(true){
            // Emits seven bits at a time, low group first, setting the high bit on every byte but
            // the last; 300 becomes 0xAC then 0x02. The unsigned shift makes negative input end
            // after five bytes.
            if((value & ~0x7F) == 0){
                output.write(value & 0x7F);
                return;
            }else{
                output.write((value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    public final void writeVarint64(long value) throws IOException {
        while(true){
            // Same scheme for 64 bits. The int cast keeps the low bits the masks use, and a
            // negative long takes ten bytes.
            if((value & ~0x7FL) == 0){
                output.write((int)value & 0x7F);
                return;
            }else{
                output.write(((int)value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }
}
