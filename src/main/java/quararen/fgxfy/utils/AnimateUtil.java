/*
 * Static helpers that start property animations on Android views through the NineOldAndroids
 * library, plus a lookup from a gravity value to a slide animation resource. Each animation method
 * builds its animator, configures it and starts it at once without returning it, so callers cannot
 * cancel it or listen to it. The value-based helpers read the animated float in an update listener
 * and apply it through ViewHelper; the scale helpers let ObjectAnimator set the named view
 * properties directly.
 */
package quararen.fgxfy.utils;

import android.view.Gravity;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import quararen.fgxfy.R;

public class AnimateUtil {


    /**
     * Returned by getAnimationResource when no resource matches, so callers must check for -1
     * before using the result as a resource id.
     */
    private static final int INVALID = -1 ;


    /**
     *
     * @param gravity 设置取的View的位置（top ,botton .. etc)
     * @param isInAnimation 设置进入动画还是离开动画 true:进入 false:走的
     */
    public static int getAnimationResource(int gravity,boolean isInAnimation){
        // Only Gravity.BOTTOM is mapped; TOP or any other value falls through to INVALID.
        switch (gravity){
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom ;
        }
        return INVALID ;
    }



    public static void AnimationRBG(int duration, final View view, int repeatCount, int repeatMode, int ... value){
        ValueAnimator colorAnim = ObjectAnimator.ofInt(view, "backgroundColor", value);
        colorAnim.setDuration(duration);
        // ArgbEvaluator blends each colour channel separately; interpolating the packed int
        // directly would pass through unrelated colours between the given values.
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(repeatCount);
        // REVERSE is always used, so the repeatMode parameter has no effect.
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();
    }

    public static void AnimationAlpha(final int DistinationAlpha, int duration, final View view){
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f,DistinationAlpha).setDuration(duration);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curVal = (Float) animation.getAnimatedValue() ;
                // Dividing by 100 puts DistinationAlpha on a 0 to 100 scale: a value of 50 fades
                // the view from 0 to 0.5 alpha, and 100 makes it fully opaque.
                ViewHelper.setAlpha(view, curVal/100);
            }
        });
    }

    public static void AnimationX(final int DistinationX, int duration, final View view){
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f,DistinationX).setDuration(duration);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curVal = (Float) animation.getAnimatedValue() ;
                // Translation always starts from 0, so the first frame replaces any offset the
                // view already had.
                ViewHelper.setTranslationX(view, curVal);
            }
        });
    }

    public static void AnimationY(final int DistinationY, int duration, final View view){
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f,DistinationY).setDuration(duration);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curVal = (Float) animation.getAnimatedValue() ;
                ViewHelper.setTranslationY(view, curVal);
            }
        });
    }

    public static void AnimationBigToSmall(final View view, int duration){
        // X grows by 20% and Y by 10% before both return to 1, giving a short pulse; the two
        // animators share one duration, so they finish together.
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view,"scaleX",1f,1.2f,1f);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view,"scaleY",1f,1.1f,1f);
        scaleXAnimator.setDuration(duration);
        scaleYAnimator.setDuration(duration);
        scaleXAnimator.start();
        scaleYAnimator.start();
    }

    public static void AnimationDismiss(final View view,int duration){
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view,"scaleY",1f,0f);
        // The bounce interpolator makes the collapse bounce near zero before it settles; afterward
        // the view keeps scaleY 0 but is not hidden or removed.
        scaleYAnimator.setInterpolator(new BounceInterpolator());
        scaleYAnimator.setDuration(duration);
        scaleYAnimator.start();
    }

    public static void AnimationBigToSmallSlow(final View view){
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view,"scaleX",1f,1.2f,1f);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view,"scaleY",1f,1.1f,1f);
        scaleXAnimator.setDuration(100);
        scaleYAnimator.setDuration(100);
        // Both animators wait 500 ms and then run for 100 ms, which is the same pulse as
        // AnimationBigToSmall with fixed timing.
        scaleXAnimator.setStartDelay(500);
        scaleYAnimator.setStartDelay(500);
        scaleXAnimator.start();
        scaleYAnimator.start();
    }

}
