package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Shake extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // Keyframes are evenly spaced pixel offsets: swings of ±25 px with near-zero positions
        // between them.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationX", new float[] { 0, .1f, -25, .26f, 25, .42f, -25, .58f, 25, .74f, -25, .9f, 1, 0 }).setDuration(mDuration)
        );
    }


}
