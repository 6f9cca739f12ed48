package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Fall extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // Shrinks from double size to normal. The fade runs 1.5 times longer, e.g. 300 ms gives
        // 450 ms.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", new float[] { 2, 1.5f, 1 }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", new float[] { 2, 1.5f, 1 }).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", new float[] { 0, 1 }).setDuration((mDuration * 3) / 2)
        );
    }

}
