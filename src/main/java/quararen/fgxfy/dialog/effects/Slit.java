/*
 * Entry effect that opens the view like a slit. With five evenly spaced keyframes, rotationY stays
 * near edge-on (88°) until the halfway point, reaches 45° at three quarters and 0° at the end. The
 * scale pauses at 0.9 in the middle, and the alpha fade lasts 1.5 times as long.
 */
package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Slit extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", 90, 88,88,45,0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 0.4f,0.8f,1.0f).setDuration(mDuration*3/2),
                ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 0.5f, 0.9f, 0.9f, 1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 0.5f, 0.9f, 0.9f, 1f).setDuration(mDuration)
        );
    }

}
