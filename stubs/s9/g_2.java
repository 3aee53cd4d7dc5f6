// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package s9;

import java.io.IOException;

/** Writes one object as a single value. */
public interface g_2<T> {
    void a(T value, h_2 ctx) throws IOException;
}
