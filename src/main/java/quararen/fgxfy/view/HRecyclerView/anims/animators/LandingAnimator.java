/*
 * Runs each add animation on a row: any animation still running on the holder is ended first, the
 * row is put in its start state, and one listener reports start and finish back to RecyclerView
 * through dispatchAddStarting and dispatchAddFinished. A cancelled animation only restores the
 * view and does not report finish.
 */
package quararen.fgxfy.view.HRecyclerView.anims.animators;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import quararen.fgxfy.view.HRecyclerView.anims.animators.holder.AnimateViewHolder;

/**
 * Item animator whose added rows "land": they fade in while shrinking from 1.5 times their size.
 * A holder that implements AnimateViewHolder runs its own add animation instead. Removals, moves and
 * changes are DefaultItemAnimator's.
 */
public class LandingAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        // Ends whatever is still running on this holder, so its final values are applied before
        // the new start values are set.
        endAnimation(holder);
        ViewPropertyAnimatorListener listener = new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationEnd(View view) {
                // Clears the listener so that this callback does not fire again for a later
                // animation started on the same view.
                ViewCompat.animate(view).setListener(null);
                reset(view);
                dispatchAddFinished(holder);
            }

            @Override
            public void onAnimationCancel(View view) {
                reset(view);
            }
        };
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateAddImpl(holder);
            ((AnimateViewHolder) holder).animateAddImpl(holder, listener);
        } else {
            View view = holder.itemView;
            ViewCompat.setAlpha(view, 0f);
            ViewCompat.setScaleX(view, 1.5f);
            ViewCompat.setScaleY(view, 1.5f);
            ViewCompat.animate(view).alpha(1f).scaleX(1f).scaleY(1f).setDuration(getAddDuration())
                    .setInterpolator(new DecelerateInterpolator()).setListener(listener).start();
        }
        // False tells the ItemAnimator that nothing is left for runPendingAnimations, because the
        // animation has already started.
        return false;
    }

    private static void reset(View view) {
        ViewCompat.setAlpha(view, 1f);
        ViewCompat.setScaleX(view, 1f);
        ViewCompat.setScaleY(view, 1f);
    }
}
