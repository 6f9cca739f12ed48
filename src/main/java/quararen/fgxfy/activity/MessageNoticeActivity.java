/*
 * Shows a paged list of notices fetched from the server, with pull-to-refresh, loading more at the
 * end of the list, and tap-to-open details. First loads and refreshes go through getDate and then
 * DealListUi with loadMore false, which starts a fresh adapter. Reaching the last item raises page
 * and calls loadMore, which appends through DealListUi with loadMore true. Requests run on worker
 * threads, and every view change is posted to the UI thread. isLoadingMore and the adapter's state
 * stop overlapping or pointless page requests.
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
import quararen.fgxfy.adapter.MessageNoticeAdapter;
import quararen.fgxfy.bean.NewBean.MessageNoticeListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;

/**
 * Serves as its own refresh, last-item and item-click listener; afterView registers all three on
 * the list.
 */
public class MessageNoticeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    protected PullToRefreshListView listView;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    @Bind(R.id.tv_title)
    protected TextView tv_title;

    /**
     * Null until the first reply with items or an empty page is handled, which also stops
     * onLastItemVisible from loading before then.
     */
    private MessageNoticeAdapter danBaseAdapter;
    /**
     * Holds the latest page from a reply, or the adapter's full data inside onItemClick. It is
     * replaced each time, not appended to.
     */
    private ArrayList<MessageNoticeListBean.DataBean> arrayList = new ArrayList<>();
    /**
     * Starts at 1. onRefresh resets it to 1, onLastItemVisible adds one, and a failed load-more
     * takes it back, so 2 goes to 3 and falls back to 2 on failure.
     */
    private int page = 1;
    /**
     * True while a load-more request is out; no other starts until its reply is handled.
     */
    private boolean isLoadingMore = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_notice;
    }

    @Override
    protected void afterView() {
        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        getDate();
    }

    //   网络请求 util.inform 系统公告、通知数组
    private void getDate() {
        // changeNet already shows the offline error and sets a tap-to-retry handler, so returning
        // is enough here.
        if (!changeNet()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://fgxf.example/api/ucenter/inform";
                NewModel newModel = new NewModel(act);
                String result = newModel.messageNotice(url, "" + page);
                final MessageNoticeListBean bean = UserParse.getInstance().getMessageNoticeListBean(result);
                if (bean != null) {
                    if (bean.getData() != null) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply that has data but a code other than 1 shows the server
                                // message and the network error state.
                                if (bean.getCode() == 1) {
                                    DealListUi(bean, false);
                                } else {
                                    ToastUtil.show(act, bean.getMsg());
                                    listView.onRefreshComplete();
                                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                }
                            }
                        });
                    }
                }
                // A reply with no bean or null data ends the refresh and shows the network error.
                if (bean == null || bean.getData() == null) {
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

    /**
     * loadMore false means a first page or refresh, which starts a new adapter; true appends a loaded
     * page to the existing adapter.
     */
    private void DealListUi(MessageNoticeListBean bean, boolean loadMore) {
        // A fresh load drops the old adapter, so the next steps build a new one and set it on the
        // list, leaving none of the earlier pages.
        if (danBaseAdapter != null && !loadMore) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        arrayList = bean.getData();
        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new MessageNoticeAdapter(act);
            }
            // On load-more the page goes to addData on the same adapter, and setAdapter is skipped
            // so the list keeps its current adapter.
            danBaseAdapter.addData(arrayList);
            if (!loadMore) listView.setAdapter(danBaseAdapter);
            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            // An empty page still ensures an adapter exists. After load-more it gets state 2,
            // which onLastItemVisible treats as the end; on a fresh load it gets state 3 and the
            // empty layout shows no data.
            if (danBaseAdapter == null) {
                danBaseAdapter = new MessageNoticeAdapter(act);
            }
            if (loadMore) {
                danBaseAdapter.setState(2);
            } else {
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }
        danBaseAdapter.notifyDataSetChanged();
        //刷新完成刷新状态
        listView.onRefreshComplete();

    }

    /**
     * Shows the loading state, then checks the network. With no network it ends any
     * pull-to-refresh, shows the error and makes a tap on the empty layout call getDate again.
     * Returns whether the request may go ahead.
     */
    private boolean changeNet() {
        boolean networkAvailable = true;
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (!NetWorkHelper.isNetworkAvailable(act)) {
            listView.onRefreshComplete();
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDate();
                }
            });
            networkAvailable = false;
        }
        return networkAvailable;
    }

    /**
     * Requests the page that onLastItemVisible has already advanced to. The reply is applied only
     * when its code is 1.
     */
    private void loadMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://fgxf.example/api/ucenter/inform";
                NewModel newModel = new NewModel(act);
                String result = newModel.messageNotice(url, "" + page);
                final MessageNoticeListBean bean = UserParse.getInstance().getMessageNoticeListBean(result);
                if (bean != null) {
                    if (bean.getCode() == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DealListUi(bean, true);
                            }
                        });
                    }
                }
                // This is posted after the success runnable, so on the UI thread DealListUi runs
                // before isLoadingMore is cleared and a new load can start.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed page is asked for again at the next end of the list.
                        if (bean == null || bean.getCode() != 1) {
                            page--;
                        }
                        isLoadingMore = false;
                    }
                });
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Position is one past the data index, so tapping position 3 opens the notice at index 2. The
     * size check skips positions beyond the loaded data.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        arrayList = danBaseAdapter.getData();
        if (arrayList.size() > position - 1) {
            bundle.putString("id", "" + arrayList.get(position - 1).getId());
            openActivity(act, DetailArticleActivity.class, bundle);
        }
    }

    @Override
    public void onLastItemVisible() {
        // One load at a time, and none once an empty page has marked the end (state 2).
        if (isLoadingMore || danBaseAdapter == null || danBaseAdapter.getState() == 2) {
            return;
        }
        isLoadingMore = true;
        page++;
        loadMore();
    }

    /**
     * A pull-down restarts from page 1, and getDate replaces the list with fresh results.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        getDate();
    }
}
