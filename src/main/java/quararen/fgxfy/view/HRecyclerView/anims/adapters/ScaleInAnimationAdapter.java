/*
 * Decorator adapter that hands creation, binding, count and view types to a wrapped adapter and
 * adds a scale-in animation on each bind. With firstOnly on, only positions beyond the last
 * animated one grow, so scrolling back shows rows at full size; with it off every bind animates.
 * Observer registration goes to the wrapped adapter, so its notify calls reach the RecyclerView
 * without passing through the wrapper.
 */
package quararen.fgxfy.view.HRecyclerView.anims.adapters;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and grows each row from half size as it is bound (with firstOnly, only the first
 * time a position is shown). Data changes of the wrapped adapter reach the RecyclerView directly.
 */
public class ScaleInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private int mDuration = 300;
    private boolean mFirstOnly = true;
    /**
     * Last position animated; starts at -1 so position 0 counts as new.
     */
    private int mLastPosition = -1;

    @SuppressWarnings("unchecked")
    public ScaleInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // The unchecked cast lets the wrapper pass plain ViewHolders back to the wrapped adapter;
        // the holders it receives are ones that adapter created.
        mAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    }

    public void setFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        // With firstOnly: binding 0, 1 and 2 animates each; scrolling back to 1 (1 ≤ 2) skips;
        // binding 3 animates.
        if (!mFirstOnly || position > mLastPosition) {
            ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)).setDuration(mDuration).start();
            mLastPosition = position;
        } else {
            // A recycled view can still hold a partial scale from an unfinished animation, so it
            // is set back to full size.
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The RecyclerView's observer listens to the wrapped adapter, so data changes must be
        // notified on that adapter.
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        mAdapter.unregisterAdapterDataObserver(observer);
    }
}
