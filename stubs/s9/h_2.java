// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package s9;

import java.io.IOException;

/** What a value encoder writes its one value to. */
public interface h_2 {
    h_2 e(String value) throws IOException;

    h_2 f(boolean value) throws IOException;
}
