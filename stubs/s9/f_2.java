// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package s9;

import java.io.IOException;

/** What an object encoder writes its fields to. */
public interface f_2 {
    f_2 a(d_2 field, int value) throws IOException;

    f_2 b(d_2 field, long value) throws IOException;

    f_2 c(d_2 field, boolean value) throws IOException;

    f_2 d(d_2 field, Object value) throws IOException;
}
