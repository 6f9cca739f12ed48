package quararen.fgxfy.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * An entry animation for a dialog view: subclasses add their animators to the set in
 * setupAnimation, start(view) plays them.
 */
public abstract class BaseEffects {
    /**
     * Stays 700 unless setDuration is called before start.
     */
    protected long mDuration = 700;
    private AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        setupAnimation(view);
        mAnimatorSet.start();
    }

    /**
     * Takes effect only if called before start, since setupAnimation runs inside start.
     */
    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }
}
