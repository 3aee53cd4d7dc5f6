// Stand-in for Firebase's protobuf encoder API, which protobuf.encoder implements and calls
package com.google.firebase.encoders.proto;

import java.lang.annotation.Annotation;

/** The protobuf property of a field: its tag and its int encoding. */
public final class Protobuf implements Annotation {
    public enum IntEncoding { DEFAULT, SIGNED, FIXED }

    public final int tag;
    public final IntEncoding intEncoding;

    public Protobuf(int tag, IntEncoding encoding) {
        this.tag = tag;
        this.intEncoding = encoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }
}
