// Stand-in for Lottie's LottieAnimationView: an ImageView whose playAnimation runs a framework
// ValueAnimator over the frame range kept by lottieDrawable (setMinAndMaxFrame) at 30 fps; cancelAnimation
// cancels; setRepeatCount as ValueAnimator.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public final LottieDrawable lottieDrawable = new LottieDrawable();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addUpdateListener(a -> {
            lottieDrawable.frame = Math.round(lottieDrawable.min
                    + (lottieDrawable.max - lottieDrawable.min) * a.getAnimatedFraction());
            invalidate();
        });
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    // play from the range's first frame
    public void playAnimation() {
        // The duration assumes a fixed 30 frames per second; Lottie takes the frame rate from the
        // loaded composition.
        animator.setDuration(Math.max(0, lottieDrawable.max - lottieDrawable.min) * 1000L / 30);
        animator.start();
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    /** The animation's frame range and current frame. */
    public static final class LottieDrawable {
        public int min, max, frame;

        public void setMinAndMaxFrame(int min, int max) {
            this.min = min;
            this.max = max;
            frame = min;
        }
    }
}
