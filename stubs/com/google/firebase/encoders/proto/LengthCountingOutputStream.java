// Stand-in for Firebase's protobuf encoder API, which protobuf.encoder implements and calls
package com.google.firebase.encoders.proto;

import java.io.OutputStream;

/** An output stream that only counts the bytes written to it (length). */
public final class LengthCountingOutputStream extends OutputStream {
    public long length;

    public LengthCountingOutputStream(long start) {
        this.length = start;
    }

    @Override
    public void write(int b) {
        length++;
    }

    @Override
    public void write(byte[] bytes, int off, int len) {
        // No bounds check here, unlike OutputStream.write, which throws.
        length += len;
    }
}
