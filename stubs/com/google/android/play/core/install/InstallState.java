// Stand-in for Play Core's InstallState: installStatus() is the install status (11 downloaded, 4 installed).
package com.google.android.play.core.install;

public final class InstallState {
    public final int status;

    public InstallState(int status) {
        this.status = status;
    }

    public int installStatus() {
        return status;
    }
}
