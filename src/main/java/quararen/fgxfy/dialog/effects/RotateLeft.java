package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class RotateLeft extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // Turns in about the Y axis from edge-on while sliding from 300 px to the left. The fade
        // runs 1.5 times longer.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", new float[] { 90.0f, 0.0f }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "translationX", new float[] { -300, 0 }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", new float[] { 0, 1 }).setDuration((mDuration * 3) / 2)
        );
    }


}
