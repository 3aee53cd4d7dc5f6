// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package r6;

import java.io.OutputStream;

/** An output stream that only counts the bytes written to it (r). */
public final class j_2 extends OutputStream {
    public long r;

    public j_2(long start) {
        this.r = start;
    }

    @Override
    public void write(int b) {
        r++;
    }

    @Override
    public void write(byte[] bytes, int off, int len) {
        r += len;
    }
}
