// Stand-in for Firebase's protobuf encoder API, which protobuf.encoder implements and calls
package com.google.firebase.encoders;

import java.lang.annotation.Annotation;
import java.util.Map;

/** A field descriptor: its name and its properties, keyed by annotation type. */
public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Annotation> properties;

    public FieldDescriptor(String name, Map<Class<?>, Annotation> properties, Object unused) {
        this.name = name;
        this.properties = properties;
    }
}
