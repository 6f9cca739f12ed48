/*
 * Wraps any adapter so that position 0 is a refresh header row and the last position is a
 * load-more footer row, shifting the wrapped adapter's positions and change notices by one. Touch
 * handling measures each gesture from down to up: a long enough pull at the top starts a refresh,
 * and a long enough pull at the bottom asks for more. A scroll listener also asks for more when
 * the footer newly comes into view, and mAtEnd tells a fresh arrival apart from staying at the
 * end. Load-more is never requested while a refresh is on.
 */
package quararen.fgxfy.view.HRecyclerView.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import quararen.fgxfy.view.HRecyclerView.LoadMoreFooterView;

/**
 * RecyclerView with a refresh header row above and a load-more footer row (LoadMoreFooterView)
 * below the rows of the adapter it is given. setRefreshing(true), or a pull down at the top, shows
 * the header and calls the OnRefreshListener; the OnLoadMoreListener is called when the last row
 * comes into view by scrolling, or on a pull up at the end.
 */
public class HRecyclerView extends RecyclerView {

    private final RefreshHeaderView mRefreshHeader;
    private final LoadMoreFooterView mLoadMoreFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    /** Whether the last row was in view when last looked at; null right after an adapter or refresh. */
    private Boolean mAtEnd;
    /**
     * Y of the last ACTION_DOWN, compared with the ACTION_UP Y to size the pull.
     */
    private float mDownY;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new RefreshHeaderView(context);
        mLoadMoreFooter = new LoadMoreFooterView(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The end counts as reached when the last child view sits at the wrapper's last
                // position, which is the footer; for example, 10 rows give 12 positions and the
                // footer is position 11.
                View last = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
                boolean atEnd = last != null && getChildAdapterPosition(last) == getAdapter().getItemCount() - 1;
                // Only a change from a known false to true counts. While mAtEnd is null (after
                // setAdapter or setRefreshing), the first scroll only records the state, so a list
                // whose footer is already showing asks for more only through a pull up.
                boolean arrived = atEnd && Boolean.FALSE.equals(mAtEnd);
                mAtEnd = atEnd;
                if (arrived) {
                    loadMore();
                }
            }
        });
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooter;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** true shows the refresh header and calls the refresh listener; false hides the header. */
    public void setRefreshing(boolean refreshing) {
        // A repeated call with the same value does nothing, so the refresh listener is called once
        // per refresh.
        if (refreshing == mRefreshing) {
            return;
        }
        mRefreshing = refreshing;
        // Forgets the end state, so the next scroll after a refresh change cannot count as a fresh
        // arrival at the end.
        mAtEnd = null;
        if (refreshing) {
            mRefreshHeader.onStart(true, 0, 0);
            mRefreshHeader.onRefresh();
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else {
            mRefreshHeader.onComplete();
            mRefreshHeader.onReset();
        }
    }

    private void loadMore() {
        if (mLoadMoreListener != null && !mRefreshing) {
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getAdapter() != null) {
            // The pull is positive when the finger moved down. The threshold is 60 dp, e.g. 120 px
            // at density 2. A 150 px downward pull while the list cannot scroll further up starts
            // a refresh; a 150 px upward pull while it cannot scroll further down asks for more.
            float pulled = ev.getY() - mDownY;
            float min = 60 * getResources().getDisplayMetrics().density;
            if (pulled > min && !canScrollVertically(-1)) {
                // Sets the header text before setRefreshing, whose onRefresh replaces it when a
                // refresh actually starts.
                mRefreshHeader.onRelease();
                setRefreshing(true);
            } else if (-pulled > min && !canScrollVertically(1)) {
                loadMore();
            }
        }
        // The event is passed on in every case, so the list still scrolls and rows still get their
        // touches.
        return super.dispatchTouchEvent(ev);
    }

    /** Shows the given adapter's rows between the refresh header and the load-more footer. */
    @Override
    public void setAdapter(Adapter adapter) {
        mAtEnd = null;
        // The given adapter is always wrapped, so getAdapter returns the wrapper and its counts
        // include the two extra rows.
        super.setAdapter(new WrapperAdapter(adapter));
    }

    private class WrapperAdapter extends Adapter<ViewHolder> {

        /**
         * These view types sit at the bottom of the int range. The wrapped adapter must not use
         * these two values, or its rows would be built as header or footer.
         */
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
        private final Adapter<ViewHolder> mAdapter;

        @SuppressWarnings("unchecked")
        WrapperAdapter(Adapter adapter) {
            mAdapter = adapter;
            // Forwards the wrapped adapter's change notices with positions moved one past the
            // header; a move is sent as a full change.
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Header plus footer: 3 wrapped rows give 5 positions, with the header at 0, rows at 1
            // to 3 and the footer at 4. An empty adapter gives the header at 0 and the footer at
            // 1.
            return mAdapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // the one header / footer view is moved into a fresh row each time a row is made
                View view = viewType == TYPE_HEADER ? mRefreshHeader : mLoadMoreFooter;
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                FrameLayout row = new FrameLayout(parent.getContext());
                // LayoutParams here resolves to RecyclerView's, so the row spans the list's width
                // and is as tall as its content.
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                row.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(row) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Header and footer rows have nothing to bind. Other positions are shifted back by
            // one, e.g. position 1 binds wrapped row 0.
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                mAdapter.onBindViewHolder(holder, position - 1);
            }
        }
    }

    /** The refresh header row's content: hidden until a refresh starts. */
    private static class RefreshHeaderView extends TextView implements RefreshTrigger {

        RefreshHeaderView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // Adds 12 dp of padding above and below the text. The header stays GONE, taking no
            // height, until onStart.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            setVisibility(GONE);
        }

        @Override
        public void onStart(boolean automatic, int headHeight, int extendHeight) {
            setVisibility(VISIBLE);
        }

        @Override
        public void onMove(boolean finished, boolean automatic, int moved) {
        }

        @Override
        public void onRefresh() {
            setText("正在刷新...");
        }

        @Override
        public void onComplete() {
            setText("刷新完成");
        }

        @Override
        public void onRelease() {
            setText("释放刷新");
        }

        @Override
        public void onReset() {
            setVisibility(GONE);
        }
    }
}
