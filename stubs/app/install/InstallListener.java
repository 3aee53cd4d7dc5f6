// Stand-in for Play Core's InstallStateUpdatedListener: gets each InstallState.
package app.install;

public interface InstallListener {
    void onStateUpdated(Object state);
}
