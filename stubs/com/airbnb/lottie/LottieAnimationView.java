// Stand-in for Lottie's LottieAnimationView: an ImageView whose play (f) runs a framework ValueAnimator
// over the frame range kept by x (p(min, max)) at 30 fps; c() cancels; setRepeatCount as ValueAnimator.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public final Frames x = new Frames();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addUpdateListener(a -> {
            x.frame = Math.round(x.min + (x.max - x.min) * a.getAnimatedFraction());
            invalidate();
        });
    }

    // cancel
    public void c() {
        animator.cancel();
    }

    // play from the range's first frame
    public void f() {
        animator.setDuration(Math.max(0, x.max - x.min) * 1000L / 30);
        animator.start();
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    /** The animation's frame range and current frame (LottieDrawable's part). */
    public static final class Frames {
        public int min, max, frame;

        public void p(int min, int max) {
            this.min = min;
            this.max = max;
            frame = min;
        }
    }
}
