// Stand-in for a Play/GMS Task's completion (the completed task passed to a listener).
package app.tasks;

public final class TaskEvent {
}
