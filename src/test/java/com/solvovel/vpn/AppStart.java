/*
 * Starts the app through Host, waits until the location card has a country and lets frames run so
 * fade-ins finish. It then prints the main screen's texts and saves a PNG of the window. It
 * asserts nothing: it is a way to see the start screen.
 */
package com.solvovel.vpn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** The start: launches the app as Android would and shows its main screen (run: mvn -q test -Dtest=AppStart). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity main = Host.start();
        // The country text is filled in only once the location has arrived, so its length shows
        // the screen has data.
        Host.runUntil(() -> main.binding.countryText.getText().length() > 0, 5000);
        ShadowChoreographer.setPaused(false); // frames (and the fade-ins) run to their end
        // The condition is never true, so this always runs the full 1500 ms of device time for the
        // animations to end.
        Host.runUntil(() -> false, 1500);
        System.out.println("Main screen: " + main.binding.stateText.getText() + " | " + main.binding.countryText.getText()
                + " | " + main.binding.ispText.getText() + " | " + main.binding.ipText.getText());
        View root = main.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so the whole window, including the
        // system bars area, is drawn.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
