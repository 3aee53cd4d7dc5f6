package app.ui;

import app.json.JsonConverter;
import app.tasks.TaskEvent;
import app.tasks.TaskListener;

/**
 * Shared listener that reads AppUtils.mapper and otherwise ignores the event.
 */
public final class EmptyEventListener implements TaskListener {
    public static final EmptyEventListener INSTANCE = new EmptyEventListener();

    @Override
    public final void onEvent(TaskEvent grantResults) {
        JsonConverter mapper = AppUtils.mapper;
    }
}
