// Stand-in for Firebase's protobuf encoder API, which protobuf.encoder implements and calls
package com.google.firebase.encoders;

import java.io.IOException;

/** What an object encoder writes its fields to. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
