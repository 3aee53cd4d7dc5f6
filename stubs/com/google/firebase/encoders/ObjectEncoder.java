// Stand-in for Firebase's protobuf encoder API, which protobuf.encoder implements and calls
package com.google.firebase.encoders;

import java.io.IOException;

/** Writes the fields of one object. */
public interface ObjectEncoder<T> {
    void encode(T obj, ObjectEncoderContext ctx) throws IOException;
}
