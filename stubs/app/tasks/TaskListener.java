// Stand-in for a Play/GMS Task's OnCompleteListener.
package app.tasks;

public interface TaskListener {
    void onEvent(TaskEvent event);
}
