// Stand-in for Firebase's protobuf encoder API, which protobuf.encoder implements and calls
package com.google.firebase.encoders.proto;

import java.io.IOException;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import protobuf.encoder.ProtobufEncoder;

/** Encodes a map entry: the key as field 1, the value as field 2. */
public final class MapEntryEncoder implements ObjectEncoder<Map.Entry<Object, Object>> {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public void encode(Map.Entry<Object, Object> entry, ObjectEncoderContext ctx) throws IOException {
        ctx.add(ProtobufEncoder.keyConfig, entry.getKey());
        ctx.add(ProtobufEncoder.valueConfig, entry.getValue());
    }
}
