/*
 * Shows the user's browsing history as a paged pull-to-refresh list whose rows open article
 * details. afterView wires the list callbacks and loads page 1 through getDate. onRefresh resets
 * page to 1 and reloads, and onLastItemVisible advances page and calls loadMore. Each load fetches
 * on a worker thread, parses the reply, and passes it to DealListUi on the UI thread, which
 * replaces the adapter for a first page and appends later pages. changeNet runs before getDate and
 * shows loading, or the network error with tap-to-retry.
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

import quararen.fgxfy.R;
import quararen.fgxfy.adapter.LiShiAdapter;
import quararen.fgxfy.bean.NewBean.HisToryListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;

/**
 * 说明：浏览历史页面
 */
public class LiShiActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    /**
     * Filled by the view binder before afterView runs.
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
    private LiShiAdapter danBaseAdapter;
    /**
     * Holds only the latest page; onItemClick reloads it from the adapter.
     */
    private ArrayList<HisToryListBean.DataBean> arrayList = new ArrayList<>();
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lishi;
    }

    @Override
    protected void afterView() {
        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        getDate();//获取浏览历史内容
    }

    /**
     * 获取浏览历史数据
     */
    private void getDate() {
        // When offline, no thread starts, and a tap on the error layout retries.
        if (changeNet()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Gives the worker thread a Looper for Looper-bound calls such as a toast;
                    // the looper is quit before Looper.loop, so the thread then ends.
                    Looper.prepare();
                    String url = "http://app.example/api/ucenter/history";
                    NewModel newModel = new NewModel(act);
                    String result = newModel.historyList(url, "" + page);
                    // page is read when the worker runs.
                    final HisToryListBean bean = UserParse.getInstance().getHisToryListBean(result);
                    // No bean, no data or a code other than 1 ends the refresh and shows the
                    // network error state.
                    if (bean != null && bean.getData() != null) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bean.getCode() == 1) {
                                    // false makes DealListUi drop the old adapter and restart the
                                    // list.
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
     * 把浏览历史列表数据展示到UI
     */
    private void DealListUi(HisToryListBean bean, boolean loadMore) {
        // A first-page result discards the old adapter and list; load-more keeps the adapter so
        // addData appends.
        if (danBaseAdapter != null && !loadMore) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        arrayList = bean.getData();
        // Null or empty data takes the empty-page branch.
        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new LiShiAdapter(act);
            }
            danBaseAdapter.addData(arrayList);
            if (!loadMore) {
                // Only a first page attaches the adapter; later pages reuse it.
                listView.setAdapter(danBaseAdapter);
            }
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            if (danBaseAdapter == null) {
                danBaseAdapter = new LiShiAdapter(act);
            }
            if (loadMore) {
                // An empty load-more page sets state 2, while an empty first page sets state 3 and
                // shows the no-data layout.
                danBaseAdapter.setState(2);
            } else {
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }
        danBaseAdapter.notifyDataSetChanged();
        // Reached on every path, so the refresh spinner always stops.
        listView.onRefreshComplete();
    }

    /**
     * 处理网络问题
     */
    private boolean changeNet() {
        // Loading shows first; when offline it is replaced at once by the network error.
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
     * 上拉加载更多
     */
    private void loadMore() {
        // Skips changeNet. A missing bean or a non-1 code changes nothing on screen and leaves
        // page at its advanced value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/ucenter/history";
                NewModel newModel = new NewModel(act);
                String result = newModel.historyList(url, "" + page);
                final HisToryListBean bean = UserParse.getInstance().getHisToryListBean(result);
                // Data is not null-checked here; DealListUi sends null data to its empty-page
                // branch.
                if (bean != null && bean.getCode() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DealListUi(bean, true);
                        }
                    });
                }
                // Quitting before loop lets the worker thread end.
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Reads the adapter's full list; with 10 rows, position 10 reads index 9 and position 11
        // is ignored.
        arrayList = danBaseAdapter.getData();
        if (arrayList.size() > position - 1) {
            // Every history row opens the article detail by id; there is no outlink check here.
            bundle.putString("id", "" + arrayList.get(position - 1).getId());
            openActivity(act, DetailArticleActivity.class, bundle);
        }
    }

    @Override
    public void onLastItemVisible() {
        // page advances before loadMore reads it.
        page++;
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarts at page 1, and DealListUi replaces the adapter.
        page = 1;
        getDate();
    }
}
