package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class RotateBottom extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // Tips in about the X axis from edge-on while rising from 300 px below. The fade runs 1.5
        // times longer.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", new float[] { 90.0f, 0.0f }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "translationY", new float[] { 300, 0 }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", new float[] { 0, 1 }).setDuration((mDuration * 3) / 2)
        );
    }

}
