// Stand-in for Firebase's protobuf encoder API, which protobuf.encoder implements and calls
package com.google.firebase.encoders;

/** An encoding error (unchecked). */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
