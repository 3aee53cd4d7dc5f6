// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package r6;

/** An enum with its own protobuf number. */
public interface k_2 {
    int d();
}
