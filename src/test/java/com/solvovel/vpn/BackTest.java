/*
 * Connects, then presses back. The activity must be moved to the back of its task and not be
 * finished. A pause and resume then drive the static wasPaused and initialized flags.
 */
package com.solvovel.vpn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class BackTest {
    @Test
    public void backHidesAndReturnShowsResumeAd() throws Exception {
        MainActivity main = Host.start();
        assertTrue(Host.connect(main));
        // Back while connected moves the task to the back and does not close the activity.
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Pause and resume are called directly through Instrumentation. wasPaused must be set by
        // the pause and cleared again by the resume, and initialized must also end up false.
        in.callActivityOnPause(main);
        assertTrue(MainActivity.wasPaused);
        in.callActivityOnResume(main);
        assertFalse(MainActivity.wasPaused || MainActivity.initialized);
    }
}
