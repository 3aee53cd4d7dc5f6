// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package s9;

import java.io.IOException;

/** Writes the fields of one object. */
public interface e_2<T> {
    void a(T obj, f_2 ctx) throws IOException;
}
