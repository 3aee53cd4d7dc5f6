package protobuf.encoder;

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

import r6.i_2.IntEncoding;

public class ProtobufEncoderTest {
    static final class Inner { int v; Inner(int v) { this.v = v; } }
    static final class Label { String text = "x"; }

    static final class Msg {
        int id, delta, fixed;
        String name;
        Inner inner;
        List<String> tags;
        Map<String, Integer> map;
    }

    static s9.d_2 field(int tag, IntEncoding encoding) {
        return new s9.d_2("f" + tag, Collections.singletonMap(r6.i_2.class, new r6.i_2(tag, encoding)), null);
    }

    static final s9.d_2 F1 = field(1, IntEncoding.DEFAULT), F2 = field(2, IntEncoding.SIGNED),
            F3 = field(3, IntEncoding.FIXED), F4 = field(4, IntEncoding.DEFAULT), F5 = field(5, IntEncoding.DEFAULT),
            F6 = field(6, IntEncoding.DEFAULT), F7 = field(7, IntEncoding.DEFAULT);

    final EncoderConfig config = new EncoderConfig();

    {
        config.a(Inner.class, (s9.e_2<Inner>) (in, ctx) -> ctx.a(F1, in.v));
        config.a(Msg.class, (s9.e_2<Msg>) (m, ctx) -> ctx.a(F1, m.id).a(F2, m.delta).a(F3, m.fixed)
                .d(F4, m.name).d(F5, m.inner).d(F6, m.tags).d(F7, m.map));
    }

    byte[] encode(Object obj) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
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
        assertArrayEquals(bytes(0x08, 0x96, 0x01, 0x10, 0x03, 0x1D, 1, 0, 0, 0, 0x22, 2, 'h', 'i',
                0x2A, 2, 0x08, 1, 0x32, 1, 'a', 0x32, 1, 'b', 0x3A, 5, 0x0A, 1, 'k', 0x10, 1), encode(m));
    }

    @Test
    public void defaultsAndEmptyNestedMessagesAreLeftOut() throws IOException {
        Msg m = new Msg();
        m.name = ""; m.inner = new Inner(0); m.tags = Collections.emptyList();
        assertEquals(0, encode(m).length);
        // inside a repeated field defaults are kept
        m.tags = Collections.singletonList("");
        assertArrayEquals(bytes(0x32, 0), encode(m));
    }

    @Test
    public void negativeVarintsTakeFiveAndTenBytes() throws IOException {
        config.a(Long.class, (s9.e_2<Long>) (v, ctx) -> ctx.a(F1, -1).b(F4, v));
        assertArrayEquals(bytes(0x08, 0xFF, 0xFF, 0xFF, 0xFF, 0x0F,
                0x20, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01), encode(-1L));
    }

    @Test
    public void aValueEncoderWritesOneValueOnly() throws IOException {
        config.valueEncoders.put(Label.class, (s9.g_2<Label>) (v, ctx) -> ctx.e(v.text));
        config.a(Inner.class, (s9.e_2<Inner>) (in, ctx) -> ctx.d(F4, new Label()));
        assertArrayEquals(bytes(0x22, 1, 'x'), encode(new Inner(0)));

        config.valueEncoders.put(Label.class, (s9.g_2<Label>) (v, ctx) -> ctx.e(v.text).f(true));
        s9.c_2 e = assertThrows(s9.c_2.class, () -> encode(new Inner(0)));
        assertTrue(e.getMessage().contains("second value"));
    }

    @Test
    public void unknownClassesFailAtTopAndThroughTheFallback() {
        assertTrue(assertThrows(s9.c_2.class, () -> encode(new Object())).getMessage().startsWith("No encoder for"));
        config.a(Inner.class, (s9.e_2<Inner>) (in, ctx) -> ctx.d(F5, new Object()));
        assertTrue(assertThrows(s9.c_2.class, () -> encode(new Inner(0))).getMessage()
                .startsWith("Couldn't find encoder for type java.lang.Object"));
    }
}
