/*
 * Entry effect that jiggles the view horizontally. All fourteen numbers act as evenly spaced
 * translationX keyframes, so the view swings between -25 and 25 px, passes close to 0 between
 * swings, and ends at 0.
 */
package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Shake extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, 0.1f, -25, 0.26f, 25, 0.42f, -25, 0.58f, 25, 0.74f, -25, 0.9f,1f,0f).setDuration(mDuration)
        );
    }


}
