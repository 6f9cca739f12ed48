package quararen.fgxfy.view.SmartRefresh;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of models, one layout for every row; subclasses fill a row in
 * onBindViewHolder(holder, model, position). A row click calls the listener with the row position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final List<T> mList;
    private final int mLayoutId;
    private final AdapterView.OnItemClickListener mListener;

    public BaseRecyclerAdapter(Collection<T> collection, int layoutId, AdapterView.OnItemClickListener listener) {
        // The collection is copied, so later changes to the caller's collection reach the adapter
        // only through loadMore.
        mList = new ArrayList<>(collection);
        mLayoutId = layoutId;
        mListener = listener;
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are read.
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** Appends a page of models under the rows shown. */
    public void loadMore(Collection<T> collection) {
        // Position of the first new row; e.g. 20 rows shown plus a page of 10 notifies positions
        // 20 to 29.
        int start = mList.size();
        mList.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }
}
