/*
 * Wraps a GestureDetector whose listener turns taps and sideways flings into calls to onTap,
 * onSwipeLeft and onSwipeRight, which do nothing by default. onTouch passes every event to the
 * detector and returns its answer, which tells the view whether the touch was used.
 */
package widgets;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Turns touches into horizontal swipes and taps; override the ones needed. */
public class SwipeTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public SwipeTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes onTouch report the down event as used. Otherwise
                // the view gets none of the later move and up events, and no tap or fling would be
                // seen.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The start event of a fling can be null, and then there is no distance to
                // measure.
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX();
                // a fling counts when it goes further sideways than up or down
                if (Math.abs(dx) < 100 || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) return false;
                if (dx < 0) onSwipeLeft();
                else onSwipeRight();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onTap() {
    }
}
