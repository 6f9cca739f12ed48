/*
 * Entry effect that spins the view three full turns back to 0° while it grows from a tenth of its
 * size to full size. Rotation keyframes are evenly spaced, so each third of the duration is one
 * turn, and the fade lasts 1.5 times as long.
 */
package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class NewsPaper extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotation", 1080f, 720f,360f,0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(mDuration*3/2),
                ObjectAnimator.ofFloat(view, "scaleX",  0.1f, 0.5f, 1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY",  0.1f, 0.5f, 1f).setDuration(mDuration)
        );
    }
}
