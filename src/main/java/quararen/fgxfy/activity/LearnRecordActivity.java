/*
 * Shows the user's learning records in a paged pull-to-refresh list. afterView wires the list
 * callbacks and loads page 1 through getDate. onRefresh resets page to 1 and reloads, and
 * onLastItemVisible advances page and calls loadMore. Each load fetches on a worker thread and
 * hands the parsed bean to DealListUi on the UI thread. isLoadingMore and the adapter's state
 * together decide whether load-more may start, and a failed load-more rolls page back. changeNet
 * shows loading, or the network error with tap-to-retry, before a first load or refresh.
 */
package quararen.fgxfy.activity;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import quararen.fgxfy.R;
import quararen.fgxfy.adapter.LearnRecordAdapter;
import quararen.fgxfy.bean.NewBean.LearnRecordBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;

/**
 * 说明：学习记录
 */

public class LearnRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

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
     * Null until the first result arrives; onLastItemVisible checks for that. A first-page result
     * replaces it, and load-more pages append to it.
     */
    private LearnRecordAdapter danBaseAdapter;
    /**
     * Holds only the latest page; onItemClick reloads it from the adapter.
     */
    private ArrayList<LearnRecordBean.DataBean> arrayList = new ArrayList<>();
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    /**
     * True while a load-more request is out; no other starts until its reply is handled.
     */
    private boolean isLoadingMore = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_learn_record;
    }

    @Override
    protected void afterView() {
        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        getDate();//获取学习记录内容
    }

    /**
     * 获取学习记录数据
     */
    private void getDate() {
        // When offline, no thread starts, and a tap on the error layout retries.
        if (changeNet()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Prepares a Looper on the worker thread so Looper-bound calls such as a toast
                    // work there; it is quit before Looper.loop, so the thread then ends.
                    Looper.prepare();
                    String url = "http://app.example/api/ucenter/learn_time";
                    NewModel newModel = new NewModel(act);
                    String result = newModel.learnRecordList(url, "" + page);
                    // page is read when the worker runs, so it reflects any change made before
                    // then.
                    final LearnRecordBean bean = UserParse.getInstance().getLearnRecordBean(result);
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
                        // A response with no bean or no data ends the refresh and shows the network
                        // error.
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
     * 把学习记录列表数据展示到UI
     */
    private void DealListUi(LearnRecordBean bean, boolean loadMore) {
        // A first-page result discards the old adapter and list; load-more keeps the adapter so
        // addData appends.
        if (danBaseAdapter != null && !loadMore) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        arrayList = bean.getData();
        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new LearnRecordAdapter(act);
            }
            danBaseAdapter.addData(arrayList);
            if (!loadMore) {
                // Only a first page attaches the adapter; later pages reuse the one already set.
                listView.setAdapter(danBaseAdapter);
            }
            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            if (danBaseAdapter == null) {
                danBaseAdapter = new LearnRecordAdapter(act);
            }
            if (loadMore) {
                // An empty load-more page sets state 2, and onLastItemVisible then asks for no
                // more pages.
                danBaseAdapter.setState(2);
            } else {
                // An empty first page sets state 3 and shows the no-data layout.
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
        // Skips changeNet, so load-more never shows the loading or error layout.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/ucenter/learn_time";
                NewModel newModel = new NewModel(act);
                String result = newModel.learnRecordList(url, "" + page);
                final LearnRecordBean bean = UserParse.getInstance().getLearnRecordBean(result);
                // Unlike getDate, a non-1 code here shows no message and data is not null-checked
                // before DealListUi, which takes null data as an empty page.
                if (bean != null && bean.getCode() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DealListUi(bean, true);
                        }
                    });
                }
                // Posted after the success Runnable from the same thread, so DealListUi runs first
                // and isLoadingMore clears only after the page is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed page is asked for again at the next end of the list.
                        if (bean == null || bean.getCode() != 1) {
                            // Example: a failed request for page 3 sets page back to 2, and the
                            // next onLastItemVisible raises it to 3 again.
                            page--;
                        }
                        // Cleared whether the request succeeded or failed, so later end-of-list
                        // events can load again.
                        isLoadingMore = false;
                    }
                });
                // Quitting before loop lets the worker thread end.
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only one branch fills it: the web view gets url, zoom, title and the int ID, and the
        // detail page gets id as a string.
        Bundle bundle = new Bundle();
        arrayList = danBaseAdapter.getData();
        // Data index is position - 1; e.g. with 10 rows, position 10 reads index 9 and position 11
        // is skipped.
        if (arrayList.size() > position - 1) {
            String url = arrayList.get(position - 1).getOutlink();
            if (!TextUtils.isEmpty(url)) {
                bundle.putString("url", url);
                bundle.putString("zoom", "true");
                bundle.putString("title", arrayList.get(position - 1).getTitle());
                bundle.putInt("ID", arrayList.get(position - 1).getId());
                openActivity(act, WebViewActivity.class, bundle);
            } else {
                bundle.putString("id", "" + arrayList.get(position - 1).getId());
                openActivity(act, DetailArticleActivity.class, bundle);
            }
        }
    }

    @Override
    public void onLastItemVisible() {
        // One load at a time, and none once an empty page has marked the end (state 2).
        if (isLoadingMore || danBaseAdapter == null || danBaseAdapter.getState() == 2) {
            return;
        }
        // Set before page++ and the thread start, so an end-of-list event right after this returns
        // early.
        isLoadingMore = true;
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
