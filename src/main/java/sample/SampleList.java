/*
 * emit comes from StateStream, so add is the one way this list publishes a sample.
 */
package sample;

import app.subjects.StateStream;

/** A stream of samples; a new subscriber gets the latest one at once. */
public class SampleList<T> extends StateStream<T> {
    public void add(T sample) {
        emit(sample);
    }
}
