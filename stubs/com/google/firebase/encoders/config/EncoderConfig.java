// Stand-in for Firebase's protobuf encoder API, which protobuf.encoder implements and calls
package com.google.firebase.encoders.config;

import com.google.firebase.encoders.ObjectEncoder;

/** Registers an object encoder for a class. */
public interface EncoderConfig {
    EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder);
}
