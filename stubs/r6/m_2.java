// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package r6;

import java.io.IOException;
import java.util.Map;

import protobuf.encoder.ProtobufEncoder;

/** Encodes a map entry: the key as field 1, the value as field 2. */
public final class m_2 implements s9.e_2<Map.Entry<Object, Object>> {
    public static final m_2 a = new m_2();

    @Override
    public void a(Map.Entry<Object, Object> entry, s9.f_2 ctx) throws IOException {
        ctx.d(ProtobufEncoder.keyConfig, entry.getKey());
        ctx.d(ProtobufEncoder.valueConfig, entry.getValue());
    }
}
