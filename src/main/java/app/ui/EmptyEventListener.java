/*
 * A TaskListener whose onEvent discards every event. It has no fields, so one shared instance
 * serves every caller.
 */
package app.ui;

import app.tasks.TaskEvent;
import app.tasks.TaskListener;

/**
 * Shared listener that ignores the event.
 */
public final class EmptyEventListener implements TaskListener {
    public static final EmptyEventListener INSTANCE = new EmptyEventListener();

    @Override
    public final void onEvent(TaskEvent event) {
    }
}
