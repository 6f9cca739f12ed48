/*
 * Entry effect that turns the view around its Y axis from edge-on (90°) to flat. At the same time
 * it slides in from 300 px to the left and fades in over 1.5 times the duration.
 */
package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class RotateLeft extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", 90, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "translationX", -300, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(mDuration*3/2)
        );
    }


}
