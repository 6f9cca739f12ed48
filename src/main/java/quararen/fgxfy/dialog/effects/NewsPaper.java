package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class NewsPaper extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // Spins three full turns down to 0 while growing from 10% scale. The fade lasts 1.5 times
        // mDuration, so it ends after the spin.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotation", new float[] { 1080.0f, 720.0f, 360.0f, 0.0f }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", new float[] { 0, 1 }).setDuration((mDuration * 3) / 2),
                ObjectAnimator.ofFloat(view, "scaleX", new float[] { 0.1f, 0.5f, 1 }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", new float[] { 0.1f, 0.5f, 1 }).setDuration(mDuration)
        );
    }
}
