// Stand-in for Play Core's OnSuccessListener on the app-update info task.
package app.listeners;

public interface ResultListener {
    void onSuccess(Object result);
}
