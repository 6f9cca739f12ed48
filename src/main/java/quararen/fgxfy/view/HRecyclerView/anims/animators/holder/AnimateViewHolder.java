/*
 * Hooks for per-holder add and remove animations: two setup calls taking a
 * RecyclerView.ViewHolder, and two animation calls that also take a ViewPropertyAnimatorListener.
 */
package quararen.fgxfy.view.HRecyclerView.anims.animators.holder;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

public interface AnimateViewHolder
{
    void preAnimateAddImpl(RecyclerView.ViewHolder holder);

    void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);

    void animateAddImpl(RecyclerView.ViewHolder holder,ViewPropertyAnimatorListener listener);

    void animateRemoveImpl(RecyclerView.ViewHolder holder,ViewPropertyAnimatorListener listener);
}
