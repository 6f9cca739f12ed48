/*
 * Shows a paged list of collected articles with pull-to-refresh, load-more and item clicks. A
 * refresh resets page to 1 and getDate loads it after changeNet's network check; reaching the last
 * item increments page and calls loadMore. Both fetch and parse on a new worker thread and post
 * DealListUi to the UI thread, which rebuilds or extends the LiShiAdapter. A tap reads the row's
 * id from the adapter's data and opens DetailArticleActivity with it.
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

public class ShouCangActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    protected PullToRefreshListView listView;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    @Bind(R.id.tv_title)
    protected TextView tv_title;

    /**
     * Built lazily in DealListUi and replaced on every successful full load; onItemClick reads
     * rows from it.
     */
    private LiShiAdapter danBaseAdapter;
    /**
     * Holds the last received page, or after a click the adapter's full data.
     */
    private ArrayList<HisToryListBean.DataBean> arrayList = new ArrayList<>();
    /**
     * The page number is 1-based and sent as a string. It is reset by onRefresh and increments
     * before each loadMore.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shoucang;
    }

    @Override
    protected void afterView() {
        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);

        // The initial load uses the same path as a pull-to-refresh, including the network check.
        getDate();
    }

    private void getDate() {
        // When changeNet returns false, the error state and the retry click are already set and no
        // thread starts.
        if (changeNet()) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();

                    String url = "http://api.example/api/ucenter/collect";

                    final NewModel newModel = new NewModel(act);
                    String response = newModel.historyList(url, "" + page);
                    // This call blocks this worker thread; a null bean falls into the
                    // network-error branch below.
                    final HisToryListBean bean = UserParse.getInstance().getHisToryListBean(response);

                    // Only a bean that has non-null data and code 1 fills the list; any other
                    // response ends the refresh and shows the network error state.
                    if (bean != null && bean.getData() != null) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bean.getCode() == 1) {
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
     * Works like the refresh/append split of a paged list. loadmore false drops the adapter and
     * sets a new one on the list, while loadmore true appends to the current adapter. For example,
     * a first load of 8 rows shows 8 and hides the empty layout; a later empty page sets state 2
     * and keeps those 8.
     */
    private void DealListUi(HisToryListBean bean, boolean loadmore) {
        if (danBaseAdapter != null && !loadmore) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        // arrayList was cleared above before this reassignment, which empties the earlier list
        // object.
        arrayList = bean.getData();


        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new LiShiAdapter(act);
            }
            danBaseAdapter.addData(arrayList);
            if (!loadmore) {
                listView.setAdapter(danBaseAdapter);
            }

            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        } else {
            // An adapter is needed even without rows, because setState and notifyDataSetChanged
            // are called on it.
            if (danBaseAdapter == null) {
                danBaseAdapter = new LiShiAdapter(act);
            }
            if (loadmore) {
                danBaseAdapter.setState(2);
            } else {
                // An empty first page shows NODATA in the empty layout, unlike an empty load-more,
                // which changes only the adapter state.
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }

        }

        danBaseAdapter.notifyDataSetChanged();

        // The refresh indicator ends on every path through DealListUi.
        listView.onRefreshComplete();

    }

    /**
     * Returns false without a network connection, after showing the error state and making a tap
     * on the empty layout call getDate again.
     */
    private boolean changeNet() {
        boolean mIsNetChange = true;
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (!NetWorkHelper.isNetworkAvailable(act)) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            listView.onRefreshComplete();
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDate();
                }
            });
            mIsNetChange = false;
        }
        return mIsNetChange;
    }

    /**
     * Skips the network check. Only a non-null bean with code 1 reaches DealListUi; any other
     * response leaves the list and page untouched.
     */
    private void loadMore() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();

                String url = "http://api.example/api/ucenter/collect";

                final NewModel newModel = new NewModel(act);
                String response = newModel.historyList(url, "" + page);
                final HisToryListBean bean = UserParse.getInstance().getHisToryListBean(response);

                if (bean != null && bean.getCode() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.getCode() == 1) {
                                DealListUi(bean, true);
                            } else {
                                ToastUtil.show(act, bean.getMsg());
                            }
                        }
                    });
                }

                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();

    }

    @Override
    public void onLastItemVisible() {
        // After the first page, this asks for page 2.
        page++;
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarts from the first page; DealListUi then rebuilds the adapter.
        page = 1;
        getDate();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // arrayList holds only the last fetched page, so the adapter's full data is used instead.
        arrayList = danBaseAdapter.getData();
        // Positions are shifted down by one before indexing. With 5 rows, positions 1 to 5 read
        // indices 0 to 4, and position 6 opens nothing.
        if (arrayList.size() > position - 1) {
            bundle.putString("id", "" + arrayList.get(position - 1).getId());
            openActivity(act, DetailArticleActivity.class, bundle);
        }

    }
}
