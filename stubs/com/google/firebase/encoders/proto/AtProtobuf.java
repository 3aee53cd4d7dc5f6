// Stand-in for Firebase's protobuf encoder API, which protobuf.encoder implements and calls
package com.google.firebase.encoders.proto;

/** Builds the protobuf property of a field from its tag, with the default int encoding. */
public final class AtProtobuf<T> {
    public int tag;

    public Protobuf build() {
        // Always DEFAULT here; Firebase's AtProtobuf keeps any encoding set through intEncoding.
        return new Protobuf(tag, Protobuf.IntEncoding.DEFAULT);
    }
}
