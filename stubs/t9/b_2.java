// Stand-in for the protobuf encoder API that protobuf.encoder implements and calls
package t9;

/** Registers an object encoder for a class. */
public interface b_2 {
    b_2 a(Class clazz, s9.e_2 encoder);
}
