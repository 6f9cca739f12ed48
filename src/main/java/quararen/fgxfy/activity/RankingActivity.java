/*
 * Shows a paged ranking list with pull-to-refresh and load-more. A refresh resets page to 1 and
 * calls getDate. Reaching the last item increments page and calls loadMore. Both run the blocking
 * request on a new worker thread, parse the response into a bean and post the result to the UI
 * thread, where DealListUi either rebuilds the adapter or appends to it. changeNet runs only
 * before a full load; it sets the empty layout's state and can stop the request.
 */
package quararen.fgxfy.activity;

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
import quararen.fgxfy.adapter.RankingAdapter;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.bean.NewBean.getRankListBean;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;

/**
 * The activity is its own refresh, last-item and item-click listener; afterView registers it for
 * all three on listView.
 */
public class RankingActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    protected PullToRefreshListView listView;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    @Bind(R.id.tv_title)
    protected TextView tv_title;

    /**
     * Created lazily in DealListUi, and discarded and rebuilt on every successful full load.
     */
    private RankingAdapter danBaseAdapter;
    /**
     * Holds only the page most recently received, because DealListUi replaces it with each bean's
     * data list; the adapter keeps the accumulated rows.
     */
    private ArrayList<getRankListBean.DataBean> arrayList = new ArrayList<>();
    /**
     * The page number is 1-based and sent as a decimal string. onRefresh resets it to 1 and
     * onLastItemVisible increments it before loadMore, so the third load-more after a refresh
     * requests page 4.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void afterView() {
        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);

        // The first load goes through the same network check and error states as a
        // pull-to-refresh.
        getDate();

    }

    private void getDate() {
        // changeNet already shows the loading state, or the error state with a retry click, so
        // nothing runs when it returns false.
        if (changeNet()) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A Looper is prepared so the network and toast helpers can be used from this
                    // worker thread; it is quit before Looper.loop(), so the thread ends after the
                    // request returns.
                    Looper.prepare();

                    String url = "http://api.example/api/ucenter/exam";// 获取排行榜

                    final NewModel newModel = new NewModel(act);
                    String response = newModel.getRankList(url, "" + page);
                    // The request and parse block this worker thread; the bean can be null, for
                    // example when the response cannot be parsed.
                    final getRankListBean bean = NewParse.getInstance().getRankBean(response);

                    // A null bean, null data or a code other than 1 leaves the list unchanged, ends
                    // the refresh and shows the network error state.
                    if (bean != null && bean.getData() != null) {
                        // Views may only be touched on the UI thread, so the code check and every
                        // list update are posted there.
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
     * With loadmore false, a successful page drops the old adapter, builds a new one, fills it and
     * sets it on the list. With loadmore true, the page is appended to the existing adapter
     * without resetting it on the list. For example, a refresh returning 10 rows shows those 10
     * and hides the empty layout, while a load-more returning 0 rows only changes the adapter
     * state and leaves the rows in place.
     */
    private void DealListUi(getRankListBean bean, boolean loadmore) {
        if (danBaseAdapter != null && !loadmore) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        // arrayList is clear()ed above before this reassignment, so the previous page's list
        // object is emptied rather than kept.
        arrayList = bean.getData();


        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new RankingAdapter(act);
            }
            danBaseAdapter.addData(arrayList);
            if (!loadmore) {
                listView.setAdapter(danBaseAdapter);
            }

            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        } else {
            // Even an empty result needs an adapter, because setState and notifyDataSetChanged
            // below are called on it.
            if (danBaseAdapter == null) {
                danBaseAdapter = new RankingAdapter(act);
            }
            if (loadmore) {
                // An empty load-more and an empty first page set different adapter states, 2 and
                // 3. Only the empty first page also switches the empty layout to NODATA.
                danBaseAdapter.setState(2);
            } else {
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }

        }

        danBaseAdapter.notifyDataSetChanged();

        // Every path through DealListUi ends the pull-to-refresh indicator here.
        listView.onRefreshComplete();

    }

    /**
     * Returns true when the network is available and false otherwise. On false it leaves the error
     * state showing and makes a tap on the empty layout call getDate again.
     */
    private boolean changeNet() {
        boolean mIsNetChange = true;
        // Loading is shown first and is overwritten only when no network is available.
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
     * Runs without a network check and without any empty-layout change; a null bean or a code
     * other than 1 is dropped, leaving the list and page as they are.
     */
    private void loadMore() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();

                String url = "http://api.example/api/ucenter/exam";// 获取排行榜

                final NewModel newModel = new NewModel(act);
                // Uses page as already incremented by onLastItemVisible.
                String response = newModel.getRankList(url, "" + page);
                final getRankListBean bean = NewParse.getInstance().getRankBean(response);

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
        // Incremented before the request, so after the first page a load-more asks for page 2.
        page++;
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh always starts again from the first page, and DealListUi then replaces the
        // adapter.
        page = 1;
        getDate();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
