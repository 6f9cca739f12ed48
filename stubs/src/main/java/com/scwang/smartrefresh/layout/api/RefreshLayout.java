// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes and loads more content on request.
 */
public interface RefreshLayout {

    /** Starts a refresh at once, as if pulled down: shows the header and calls the refresh listener. */
    void autoRefresh();

    ClassicsHeader getRefreshHeader();

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void finishRefresh();

    /** Ends the load-more state after the given delay in milliseconds. */
    void finishLoadMore(int delayed);
}
