// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package s9;

/** An encoding error (unchecked). */
public final class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
