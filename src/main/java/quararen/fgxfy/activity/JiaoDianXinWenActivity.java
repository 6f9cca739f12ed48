/*
 * Shows a paged list of focus news in a pull-to-refresh list. afterInject reads the page title
 * from the bundle, and afterView wires the list's click, end-of-list and refresh callbacks and
 * then loads the first page. getDate (first load or refresh) and loadMore (next page) each fetch
 * one page on a worker thread, parse it, and pass it to DealListUi on the UI thread. page is the
 * shared cursor: onRefresh resets it to 1 and onLastItemVisible increments it. changeNet runs
 * before getDate and shows either loading or the network error with tap-to-retry.
 */
package quararen.fgxfy.activity;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import quararen.fgxfy.Constants.Constants;
import quararen.fgxfy.R;
import quararen.fgxfy.adapter.DanBaseAdapter;
import quararen.fgxfy.bean.NewBean.LunBoTuModel;
import quararen.fgxfy.bean.NewBean.NewListBean;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;
import quararen.fgxfy.view.TimerSelector.TextUtil;

/**
 * 说明：焦点新闻频道
 */

public class JiaoDianXinWenActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    /**
     * The view binder fills these three fields; afterView and every callback use them, so binding
     * must happen first.
     */
    @Bind(R.id.listview)
    protected PullToRefreshListView listView;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    @Bind(R.id.tv_title)
    protected TextView tv_title;

    /**
     * Replaced on each first-page result and kept for load-more pages, which append to it.
     */
    private DanBaseAdapter danBaseAdapter;
    /**
     * Holds only the last page returned, not the whole list; onItemClick reloads it from the
     * adapter before indexing.
     */
    private ArrayList<NewListBean.DataBean> arrayList = new ArrayList<>();
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    String name;//页面标题名字


    @Override
    protected int getContentViewId() {
        return R.layout.activity_channel;
    }

    @Override
    protected void afterInject() {
        super.afterInject();

        // bundle is inherited and may be null; name then stays null.
        if (bundle != null) {
            name = bundle.getString("name");
        }
    }

    @Override
    protected void afterView() {
        tv_title.setText(name);
        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        getDate();//获取新闻列表内容
    }

    /**
     * 获取一般新闻列表数据
     */
    private void getDate() {
        // When offline, changeNet returns false, so no thread starts and retry waits for a tap on
        // the error layout.
        if (changeNet()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Looper.prepare lets code on this worker thread that needs a Looper (such as
                    // a toast) run; the looper is quit before Looper.loop, so the thread then ends.
                    Looper.prepare();
                    String url = "http://app.example/api/news/today";
                    LunBoTuModel lunBoTuModel = new LunBoTuModel(act);
                    // page is read when the worker runs, and both values are sent as strings.
                    String result = lunBoTuModel.GetLunBoTuList(url, "" + page, "" + Constants.pageSize);
                    final NewListBean bean = NewParse.getInstance().getNewList(result);
                    // A null bean, a null data list or a code other than 1 ends the refresh and
                    // shows the network error state.
                    if (bean != null && bean.getData() != null) {
                        // Views may only be touched on the UI thread; bean is final so this
                        // Runnable can read it.
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bean.getCode() == 1) {
                                    // false tells DealListUi to drop the old adapter and start the
                                    // list over.
                                    DealListUi(bean, false);
                                } else {
                                    ToastUtil.show(act, bean.getMsg());
                                    listView.onRefreshComplete();
                                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                }
                            }
                        });
                    } else {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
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
     * 把新闻列表数据展示到UI
     */
    private void DealListUi(NewListBean bean, boolean loadMore) {
        // A first-page result discards the old adapter so the list restarts; a load-more result
        // keeps it so addData appends.
        if (danBaseAdapter != null && !loadMore) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        // Both callers check that getData is not null before calling, so size() has a list to read
        // here.
        arrayList = bean.getData();
        if (arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new DanBaseAdapter(act);
            }
            danBaseAdapter.addData(arrayList);
            if (!loadMore) {
                // Only a fresh first page sets the adapter; later pages reuse the one already
                // attached.
                listView.setAdapter(danBaseAdapter);
            }
            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            // An empty page sets adapter state 2 on load-more, and state 3 plus the no-data layout
            // on a first load or refresh.
            if (danBaseAdapter == null) {
                danBaseAdapter = new DanBaseAdapter(act);
            }
            if (loadMore) {
                danBaseAdapter.setState(2);
            } else {
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }
        danBaseAdapter.notifyDataSetChanged();
        // Reached on every path, so the pull-to-refresh spinner always stops here.
        listView.onRefreshComplete();
    }

    /**
     * 处理网络问题
     */
    private boolean changeNet() {
        // Loading is shown first; when offline it is replaced at once by the network error.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (!NetWorkHelper.isNetworkAvailable(act)) {
            listView.onRefreshComplete();
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            // A tap re-runs getDate, which checks the network again.
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getDate();
                }
            });
            return false;
        } else {
            return true;
        }
    }

    /**
     * Item的点击响应，跳转新闻详情页
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the adapter's full list, because arrayList held only the last page.
        arrayList = danBaseAdapter.getData();
        // Data index is position - 1; e.g. with 20 rows, position 20 reads index 19 and position
        // 21 is skipped.
        if (arrayList.size() >= position) {
            // Items with an outlink open in the web view with zoom on; the rest open the article
            // detail by id.
            String url = arrayList.get(position - 1).getOutlink();
            if (!TextUtil.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("zoom", "true");
                bundle.putString("title", arrayList.get(position - 1).getTitle());
                openActivity(act, WebViewActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + arrayList.get(position - 1).getId());
                openActivity(act, DetailArticleActivity.class, bundle);
            }
        }
    }

    /**
     * 滑到底部回调
     */
    @Override
    public void onLastItemVisible() {
        // page advances before loadMore sends it; loadMore does not go through changeNet.
        page++;
        loadMore();
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh restarts at page 1, and DealListUi then replaces the adapter.
        page = 1;
        getDate();
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // Same request as getDate for the current page. A missing bean or missing data changes
        // nothing, and a non-1 code only shows the message; neither path ends a refresh.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/news/today";
                LunBoTuModel lunBoTuModel = new LunBoTuModel(act);
                String result = lunBoTuModel.GetLunBoTuList(url, "" + page, "" + Constants.pageSize);
                final NewListBean bean = NewParse.getInstance().getNewList(result);
                if (bean != null && bean.getData() != null) {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.getCode() == 1) {
                                // true makes DealListUi append to the current adapter.
                                DealListUi(bean, true);
                            } else {
                                ToastUtil.show(act, bean.getMsg());
                            }
                        }
                    });
                }
                // As in getDate, quitting before loop lets the worker thread end.
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }
}
