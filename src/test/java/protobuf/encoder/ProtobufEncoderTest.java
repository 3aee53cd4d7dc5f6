/*
 * Tests EncodingEngine, which turns registered ObjectEncoder and ValueEncoder callbacks into
 * protobuf wire bytes. Each field descriptor carries a Protobuf annotation that gives a field
 * number and an integer encoding. JUnit makes a new instance for every test, so each test gets a
 * fresh EncoderConfig whose initializer registers encoders for Msg and Inner. A test may register
 * other encoders on that config before encoding. encode() runs the engine over the config's
 * current maps, and the resulting bytes are compared exactly.
 */
package protobuf.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public class ProtobufEncoderTest {
    static final class Inner { int v; Inner(int v) { this.v = v; } }
    static final class Label { String text = "x"; }

    /**
     * Holds one field of each kind the encoder handles: plain, zigzag and fixed ints, a string, a
     * nested message, repeated strings and a map.
     */
    static final class Msg {
        int id, delta, fixed;
        String name;
        Inner inner;
        List<String> tags;
        Map<String, Integer> map;
    }

    static FieldDescriptor field(int tag, IntEncoding encoding) {
        // The descriptor's only property is the Protobuf tag. Its "f" plus number name never
        // appears in the expected bytes.
        return new FieldDescriptor("f" + tag, Collections.singletonMap(Protobuf.class, new Protobuf(tag, encoding)), null);
    }

    /**
     * F2 uses SIGNED (zigzag) and F3 uses FIXED, so the same int is written differently depending
     * on the field.
     */
    static final FieldDescriptor F1 = field(1, IntEncoding.DEFAULT), F2 = field(2, IntEncoding.SIGNED),
            F3 = field(3, IntEncoding.FIXED), F4 = field(4, IntEncoding.DEFAULT), F5 = field(5, IntEncoding.DEFAULT),
            F6 = field(6, IntEncoding.DEFAULT), F7 = field(7, IntEncoding.DEFAULT);

    final EncoderConfig config = new EncoderConfig();

    {
        // Chained add calls write fields in call order, and the expected bytes follow that order
        // from field 1 to field 7.
        config.registerEncoder(Inner.class, (ObjectEncoder<Inner>) (in, ctx) -> ctx.add(F1, in.v));
        config.registerEncoder(Msg.class, (ObjectEncoder<Msg>) (m, ctx) -> ctx.add(F1, m.id).add(F2, m.delta).add(F3, m.fixed)
                .add(F4, m.name).add(F5, m.inner).add(F6, m.tags).add(F7, m.map));
    }

    byte[] encode(Object obj) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The engine is built from the config's maps at encode time, so registrations made earlier
        // in a test take effect.
        new EncodingEngine(config.encoders, config.valueEncoders, config.fallbackEncoder).encode(obj, out);
        return out.toByteArray();
    }

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    @Test
    public void encodesEveryKindOfFieldToProtobufBytes() throws IOException {
        Msg m = new Msg();
        m.id = 150; m.delta = -2; m.fixed = 1; m.name = "hi"; m.inner = new Inner(1);
        m.tags = Arrays.asList("a", "b"); m.map = Collections.singletonMap("k", 1);
        // Each key is field number shifted left 3 with the wire type. 150 becomes 0x96 0x01 under
        // key 0x08, and -2 zigzags to 3 under 0x10. The fixed 1 is 0x1D plus four little-endian
        // bytes, and "hi" is 0x22, length 2. Inner is 0x2A, length 2, holding 0x08 1. Each tag is
        // its own 0x32 entry. The map entry is 0x3A, length 5, with key "k" as field 1 (0x0A) and
        // value 1 as field 2 (0x10).
        assertArrayEquals(bytes(0x08, 0x96, 0x01, 0x10, 0x03, 0x1D, 1, 0, 0, 0, 0x22, 2, 'h', 'i',
                0x2A, 2, 0x08, 1, 0x32, 1, 'a', 0x32, 1, 'b', 0x3A, 5, 0x0A, 1, 'k', 0x10, 1), encode(m));
    }

    @Test
    public void defaultsAndEmptyNestedMessagesAreLeftOut() throws IOException {
        Msg m = new Msg();
        // Zero ints, an empty string, a nested message whose only field is 0, an empty list and a
        // null map all write nothing.
        m.name = ""; m.inner = new Inner(0); m.tags = Collections.emptyList();
        assertEquals(0, encode(m).length);
        // inside a repeated field defaults are kept
        m.tags = Collections.singletonList("");
        // 0x32 followed by length 0 is the one empty string.
        assertArrayEquals(bytes(0x32, 0), encode(m));
    }

    @Test
    public void negativeVarintsTakeFiveAndTenBytes() throws IOException {
        // Registering an encoder for Long lets a boxed -1L be encoded at top level: int -1 goes on
        // field 1 and long -1 on field 4.
        config.registerEncoder(Long.class, (ObjectEncoder<Long>) (v, ctx) -> ctx.add(F1, -1).add(F4, v.longValue()));
        // The int -1 takes 0xFF four times then 0x0F, five bytes covering 32 bits. The long takes
        // nine 0xFF then 0x01, ten bytes covering 64 bits.
        assertArrayEquals(bytes(0x08, 0xFF, 0xFF, 0xFF, 0xFF, 0x0F,
                0x20, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01), encode(-1L));
    }

    @Test
    public void aValueEncoderWritesOneValueOnly() throws IOException {
        // The ValueEncoder turns Label into a single string, so F4 holds "x" directly as 0x22,
        // length 1, with no nested message around it.
        config.valueEncoders.put(Label.class, (ValueEncoder<Label>) (v, ctx) -> ctx.add(v.text));
        config.registerEncoder(Inner.class, (ObjectEncoder<Inner>) (in, ctx) -> ctx.add(F4, new Label()));
        assertArrayEquals(bytes(0x22, 1, 'x'), encode(new Inner(0)));

        // A ValueEncoder that adds a second value must fail, with a message that mentions a second
        // value.
        config.valueEncoders.put(Label.class, (ValueEncoder<Label>) (v, ctx) -> ctx.add(v.text).add(true));
        EncodingException e = assertThrows(EncodingException.class, () -> encode(new Inner(0)));
        assertTrue(e.getMessage().contains("second value"));
    }

    @Test
    public void unknownClassesFailAtTopAndThroughTheFallback() {
        // With nothing registered for Object, the top-level call fails at once. Nested under F5,
        // the failure comes from the fallback encoder instead, with a message naming the type.
        assertTrue(assertThrows(EncodingException.class, () -> encode(new Object())).getMessage().startsWith("No encoder for"));
        config.registerEncoder(Inner.class, (ObjectEncoder<Inner>) (in, ctx) -> ctx.add(F5, new Object()));
        assertTrue(assertThrows(EncodingException.class, () -> encode(new Inner(0))).getMessage()
                .startsWith("Couldn't find encoder for type java.lang.Object"));
    }
}
