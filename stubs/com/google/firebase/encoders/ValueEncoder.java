// Stand-in for Firebase's protobuf encoder API, which protobuf.encoder implements and calls
package com.google.firebase.encoders;

import java.io.IOException;

/** Writes one object as a single value. */
public interface ValueEncoder<T> {
    void encode(T value, ValueEncoderContext ctx) throws IOException;
}
