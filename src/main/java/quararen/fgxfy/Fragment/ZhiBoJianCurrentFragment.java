/*
 * Shows a paged news list requested with Constants.ZBJ. afterView and pull-down refresh load page
 * 1, and reaching the last row increments page and fetches the next page. Each fetch runs on a
 * worker thread and posts the parsed result to the UI thread. There dealListUi either rebuilds the
 * adapter (first load or refresh) or adds to the existing one (load-more), and moves the empty
 * layout between loading, error, no-data and hidden. Tapping a row opens its outlink in a web view
 * when it has one, and otherwise opens the article detail screen by id.
 */
package quararen.fgxfy.Fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import quararen.fgxfy.Constants.Constants;
import quararen.fgxfy.R;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.adapter.DanBaseAdapter;
import quararen.fgxfy.bean.NewBean.NewListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.view.EmptyLayout;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class ZhiBoJianCurrentFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    protected PullToRefreshListView listview;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    private ArrayList<NewListBean.DataBean> arrayList = new ArrayList<NewListBean.DataBean>();
    private DanBaseAdapter danBaseAdapter = new DanBaseAdapter(getActivity());
    /**
     * The page number sent with each request; it starts at 1, and onRefresh and onLastItemVisible
     * change it.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_wkt;
    }

    @Override
    protected void afterView() {
        listview.setOnItemClickListener(this);
        listview.setOnRefreshListener(this);
        listview.setOnLastItemVisibleListener(this);
        // Page 1 is loaded as soon as the views are bound.
        getDate();
    }

    /**
     * 获取数据
     */
    private void getDate() {
        if (changeNet() == true) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each fetch runs on its own thread with a prepared looper; it is quit before
                    // Looper.loop, so the thread finishes after posting the result.
                    Looper.prepare();
                    String url = "http://app.example/api/news/lists";
                    NewModel newModel = new NewModel(getActivity());
                    // The current page and Constants.pageSize are sent as strings, so with page 2
                    // the request asks for the second page of Constants.pageSize items.
                    String response = newModel.GetAllList(url, Constants.ZBJ, page + "", Constants.pageSize + "");
                    final NewListBean newListBean = NewParse.getInstance().getNewList(response);
                    // A failed parse or null data ends the refresh with the network error.
                    if (newListBean != null && newListBean.getData() != null && getActivity() != null) {
                        //更新ui
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dealListUi(newListBean, false);
                            }
                        });
                    } else if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listview.onRefreshComplete();
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                        });
                    }
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }).start();
        }

    }

    /**
     * 更新List
     */
    private void dealListUi(NewListBean newListBean, boolean loadMore) {
        // A first load or a refresh discards the adapter; load-more (loadMore true) keeps it so
        // new rows append.
        if (danBaseAdapter != null && !loadMore) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        // arrayList now holds only the page just fetched, not all the rows shown; onItemClick
        // reads the rows back from the adapter instead.
        arrayList = newListBean.getData();
        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new DanBaseAdapter(getActivity());
            }
            danBaseAdapter.addData(arrayList);
            // Only a fresh load reattaches the adapter, since setAdapter would reset the list's
            // scroll position during load-more.
            if (!loadMore) {
                listview.setAdapter(danBaseAdapter);
            }
            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        } else {
            //没有数据的情况下
            if (danBaseAdapter == null) {
                danBaseAdapter = new DanBaseAdapter(getActivity());
            }
            // An empty load-more page only changes the adapter state and leaves the rows shown; an
            // empty first page also shows the no-data layout.
            if (loadMore) {
                danBaseAdapter.setState(2);
            } else {
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }

        }
        danBaseAdapter.notifyDataSetChanged();

        // The refresh indicator is ended for fresh loads and for load-more alike.
        listview.onRefreshComplete();

    }

    /**
     * 加载更多
     */
    private void loadMore() {

        // Unlike getDate, this skips changeNet, so there is no network check or loading layout,
        // and a null parse result posts nothing to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/news/lists";
                NewModel newModel = new NewModel(getActivity());
                String response = newModel.GetAllList(url, Constants.ZBJ, page + "", Constants.pageSize + "");
                final NewListBean fynewListBean = NewParse.getInstance().getNewList(response);
                if (fynewListBean != null && getActivity() != null) {
                    //更新ui
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dealListUi(fynewListBean, true);
                        }
                    });
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * 监听网络状态
     */
    private boolean changeNet() {
        // Returns true when the network is up. Otherwise it shows the error layout, ends the
        // refresh indicator and makes a tap on the layout call getDate again with the current
        // page, then returns false.
        boolean flag = true;
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            listview.onRefreshComplete();
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDate();
                }
            });
            flag = false;
        }
        return flag;
    }

    /**
     * 点击列表响应
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        arrayList = danBaseAdapter.getData();
        // position counts the list's header row, so position 1 maps to index 0 of the adapter's
        // data.
        if (arrayList.size() >= position) {
            String url = arrayList.get(position - 1).getOutlink();
            // A row with a non-empty outlink opens in the web view with zoom set to true; any
            // other row opens the article screen by its id.
            if (!TextUtil.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("zoom", "true");
                bundle.putString("title", arrayList.get(position - 1).getTitle());
                openActivity(act, WebViewActivity.class, bundle);

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", arrayList.get(position - 1).getId() + "");
                openActivity(act, DetailArticleActivity.class, bundle);
            }
        }
    }

    /**
     * 处理滚动到BOT的事件
     */
    @Override
    public void onLastItemVisible() {
        // page is increased before the fetch, so after a refresh (page 1) the first bottom reach
        // requests page 2 and the next one page 3.
        page++;
        loadMore();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarting at page 1 before the fetch means dealListUi, called with loadMore false,
        // replaces the adapter with the first page.
        page = 1;
        getDate();
    }
}
