// Stand-in for Play Core's AppUpdateInfo: availability 1 no update, 2 update available, 3 in progress.
package app.appupdate;

public final class UpdateInfo {
    public final int availability;

    public UpdateInfo(int availability) {
        this.availability = availability;
    }
}
