package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Slit extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // Starts edge-on at zero scale. The repeated 88° and 0.9 keyframes hold briefly before the
        // final turn, and the fade runs 1.5 times longer.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", new float[] { 90.0f, 88.0f, 88.0f, 45.0f, 0.0f }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", new float[] { 0, .4f, .8f, 1 }).setDuration((mDuration * 3) / 2),
                ObjectAnimator.ofFloat(view, "scaleX", new float[] { 0, 0.5f, 0.9f, 0.9f, 1 }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", new float[] { 0, 0.5f, 0.9f, 0.9f, 1 }).setDuration(mDuration)
        );
    }

}
