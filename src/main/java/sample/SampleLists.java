/*
 * Factory that returns a new, empty SampleList of any element type.
 */
package sample;

public final class SampleLists {
    public static <T> SampleList<T> create() {
        return new SampleList<>();
    }
}
