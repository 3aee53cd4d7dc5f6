package jd;

import app.functions.ValueCallback;

/** The handle of one stream subscription. */
public final class b_2 {
    public final ValueCallback callback;

    public b_2(ValueCallback callback) {
        this.callback = callback;
    }
}
