package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class SideFall extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // Like Fall, but also untilts from 25° and slides in from 80 px right. The fade runs 1.5
        // times longer.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", new float[] { 2, 1.5f, 1 }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", new float[] { 2, 1.5f, 1 }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "rotation", new float[] { 25.0f, 0.0f }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "translationX", new float[] { 80, 0 }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", new float[] { 0, 1 }).setDuration((mDuration * 3) / 2)
        );
    }

}
