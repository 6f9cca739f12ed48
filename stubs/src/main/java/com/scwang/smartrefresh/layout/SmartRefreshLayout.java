// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;

/**
 * Holds, from layout XML and in this order, a ClassicsHeader, the content view and a ClassicsFooter,
 * stacked vertically: the header shows only while refreshing, the content fills the rest, the
 * footer sits under it. A pull down at the top of the content (or autoRefresh()) refreshes; a pull up
 * at its end, or a RecyclerView content scrolled to its last item, loads more unless the footer says
 * no more data.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    /** Whether the content's last item was visible when last looked at; null right after a refresh. */
    private Boolean mAtEnd;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) child;
                mHeader.setVisibility(GONE);
            } else if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else {
                mContent = child;
                child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
        }
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkEnd(recyclerView);
                }
            });
        }
    }

    /** Loads more when the last item comes into view (not when it is already in view after a refresh). */
    private void checkEnd(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        View last = list.getChildCount() == 0 ? null : list.getChildAt(list.getChildCount() - 1);
        boolean atEnd = count > 0 && last != null && list.getChildAdapterPosition(last) == count - 1;
        boolean arrived = atEnd && Boolean.FALSE.equals(mAtEnd);
        mAtEnd = atEnd;
        if (arrived) {
            startLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mContent != null) {
            float pulled = ev.getY() - mDownY;
            float min = 60 * getResources().getDisplayMetrics().density;
            if (pulled > min && !mContent.canScrollVertically(-1)) {
                autoRefresh();
            } else if (-pulled > min && !mContent.canScrollVertically(1)) {
                startLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void autoRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mLoading = false;
        mAtEnd = null;
        // Without ClassicsHeader and ClassicsFooter children, this stub throws
        // NullPointerException here; the library supplies a default header and footer.
        mHeader.setVisibility(VISIBLE);
        mFooter.onFinish(this, true);
        mFooter.setNoMoreData(false);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (mLoadMoreListener != null && !mRefreshing && !mLoading && mFooter.startLoad()) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public ClassicsHeader getRefreshHeader() {
        return mHeader;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        mRefreshing = false;
        mAtEnd = null;
        mHeader.setVisibility(GONE);
        mHeader.setLastUpdateTime(new Date());
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                mFooter.onFinish(SmartRefreshLayout.this, true);
            }
        }, delayed);
    }
}
