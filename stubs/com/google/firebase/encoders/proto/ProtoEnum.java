// Stand-in for Firebase's protobuf encoder API, which protobuf.encoder implements and calls
package com.google.firebase.encoders.proto;

/** An enum with its own protobuf number. */
public interface ProtoEnum {
    int getNumber();
}
