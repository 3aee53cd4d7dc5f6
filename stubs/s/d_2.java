// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package s;

/** Builds the protobuf property of a field from its tag (c), with the default int encoding. */
public final class d_2<T> {
    public int c;

    public r6.i_2 d() {
        return new r6.i_2(c, r6.i_2.IntEncoding.DEFAULT);
    }
}
