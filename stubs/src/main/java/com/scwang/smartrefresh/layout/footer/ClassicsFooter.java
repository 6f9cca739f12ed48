// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the members the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Load-more footer under the content: "正在加载..." while loading, "没有更多数据了" once no more
 * data is set, hidden otherwise.
 */
public class ClassicsFooter extends TextView {

    private boolean mLoading;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        update();
    }

    /** Called by the layout when loading starts; false (and nothing starts) when there is no more data. */
    public boolean startLoad() {
        if (mNoMoreData) {
            return false;
        }
        mLoading = true;
        update();
        return true;
    }

    /** Ends the loading display. */
    public void onFinish(RefreshLayout layout, boolean success) {
        // This stub ignores success and returns nothing; the library's onFinish returns the finish
        // animation's length in ms.
        mLoading = false;
        update();
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        update();
    }

    private void update() {
        setText(mNoMoreData ? "没有更多数据了" : "正在加载...");
        setVisibility(mLoading || mNoMoreData ? VISIBLE : GONE);
    }
}
