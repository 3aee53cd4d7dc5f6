// Stand-in for Play Core's InstallState: c() is the install status (11 downloaded, 4 installed).
package com.google.android.play.core.install;

public final class InstallState {
    public final int a;

    public InstallState(int status) {
        a = status;
    }

    public int c() {
        return a;
    }
}
