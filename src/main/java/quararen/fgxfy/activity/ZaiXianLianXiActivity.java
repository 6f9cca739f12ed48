/*
 * Shows a paged list fetched from the url in the launch bundle, under the bundle's title.
 * getDate() loads a page on a worker thread, and DealListUi() replaces the rows with it. Reaching
 * the last item increments page, and loadMore() appends the next page; isLoadingMore allows one
 * request at a time, and a failed page is rolled back. Pull-to-refresh restarts at page 1. Tapping
 * a row opens its page in WebViewActivity; under the online-assessment title a server eligibility
 * check runs first.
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
import quararen.fgxfy.adapter.TouPiaoAdapter;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.KaoShiBean.CheckExamBean;
import quararen.fgxfy.bean.KaoShiBean.KaoShiModel;
import quararen.fgxfy.bean.KaoShiBean.TouPiaoLianXiListBean;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.parser.KaoShiParse;
import quararen.fgxfy.utils.ToastUtil;

public class ZaiXianLianXiActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    protected PullToRefreshListView listView;

    /**
     * Replaced by a fresh adapter on every first-page load in DealListUi().
     */
    private TouPiaoAdapter danBaseAdapter = new TouPiaoAdapter(act);
    private ArrayList<TouPiaoLianXiListBean.DataBean> arrayList = new ArrayList<TouPiaoLianXiListBean.DataBean>();
    private String title = "";
    private String url = "";
    /**
     * One-based page number sent as a string, e.g. "1" on the first load.
     */
    private int page = 1;
    /**
     * True while a load-more request is out; no other starts until its reply is handled.
     */
    private boolean isLoadingMore = false;

    @Bind(R.id.tv_title)
    protected TextView tv_title;

    @Override
    protected void afterInject() {
        super.afterInject();
        // Without a bundle, title and url stay empty strings.
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("url");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_zxlx;
    }

    @Override
    protected void afterView() {
        tv_title.setText(title);
        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        getDate();

    }

    private void getDate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                KaoShiModel kaoShiModel = new KaoShiModel(act);
                // Both getDate() and loadMore() send the current page; getDate() is called only
                // after page is set to 1.
                String result = kaoShiModel.GetKaoShiList(url, page + "");
                final TouPiaoLianXiListBean bean = KaoShiParse.getInstance().getCeShiListBean(result);
                if (bean != null) {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DealListUi(bean, false);
                        }
                    });
                } else {
                    // An unreadable reply still ends the refresh.
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    });
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).

                start();
    }


    private void DealListUi(TouPiaoLianXiListBean bean, boolean isLoadMore) {
        // A first-page result drops the old adapter and rows so refreshed data does not stack on
        // stale rows.
        if (danBaseAdapter != null && isLoadMore == false) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        // arrayList now holds only this page; the accumulated rows live in the adapter through
        // addData.
        arrayList = bean.getData();
        //如果数据大于0
        if (arrayList != null && arrayList.size() > 0) {
            //数据不为0，增加数据
            if (danBaseAdapter == null) {
                danBaseAdapter = new TouPiaoAdapter(act);
            }
            danBaseAdapter.addData(arrayList);
            listView.setAdapter(danBaseAdapter);
            danBaseAdapter.notifyDataSetChanged();
        }
        //根据isLoadMore判断是否已经是最后一页
        else {
            if (danBaseAdapter == null) {
                danBaseAdapter = new TouPiaoAdapter(act);
            }
            // State 2 marks the last page after load-more; state 3 marks an empty first load,
            // whose empty adapter replaces the old rows.
            if (isLoadMore)
                //是
                danBaseAdapter.setState(2);
            else {
                //空
                danBaseAdapter.setState(3);
                listView.setAdapter(danBaseAdapter);
            }
        }
        danBaseAdapter.notifyDataSetChanged();
        // Runs for every result, so the pull-to-refresh spinner stops whether rows arrived or not.
        listView.onRefreshComplete();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's list is used because arrayList may hold only the last page loaded.
        arrayList = danBaseAdapter.getData();
        // The click position is one ahead of the row index: position 3 reads row 2.
        if (arrayList.size() > position - 1) {
            int ID = arrayList.get(position - 1).getId();
            Bundle bundle = new Bundle();

            // When no user is in memory, the stored "login" object is read back into App.userBean.
            if (App.userBean == null) {
                App.userBean = (UserBean) App.getInstance().readObject("login");

            }
            App.userBean.getData().getRandom();

            bundle.putString("title", arrayList.get(position - 1).getTitle());

            // Only this exact title routes through the eligibility check; every other title opens
            // the item directly.
            if (title.equals("在线测评")) {
                String url_exma = "https://api.example/exam/index/show.html?exam_id=" + ID;
                bundle.putString("url", url_exma);
                bundle.putString("title", "在线测评");
                bundle.putInt("ID", ID);
                // The id goes both into the exam URL and into the bundle as "ID".
                check_exam(ID, bundle);
            } else {
                bundle.putString("url", "https://api.example/index/vote/index.html?id=" + ID);
                openActivity(act, WebViewActivity.class, bundle);
            }
        }

    }


    /**
     * Asks the server whether the user may take exam id. Code 1 opens the page; any other code or
     * an unreadable reply shows a toast instead.
     */
    private void check_exam(final int id, final Bundle bundle) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                KaoShiModel kaoShiModel = new KaoShiModel(act);
                String url = "http://api.example/api/index/check_exam";
                String result = kaoShiModel.check_exam(url, id + "");
                CheckExamBean bean = KaoShiParse.getInstance().getCheckExam(result);
                if (bean != null && bean.getCode() == 1) {
                    openActivity(act, WebViewActivity.class, bundle);
                } else {
                    ToastUtil.show(act, "不具备考试资格");
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).

                start();
    }

    /**
     * Sends the same request as getDate(), but with the incremented page, and appends the result.
     */
    private void loadMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                KaoShiModel kaoShiModel = new KaoShiModel(act);
                String result = kaoShiModel.GetKaoShiList(url, page + "");
                final TouPiaoLianXiListBean bean = KaoShiParse.getInstance().getCeShiListBean(result);
                if (bean != null) {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DealListUi(bean, true);
                        }
                    });
                }
                // Posted after the DealListUi post, so on the main thread it runs after the rows
                // are added. If page 3 fails, page drops back to 2, and the next end-of-list asks
                // for 3 again.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed page is asked for again at the next end of the list.
                        if (bean == null) {
                            page--;
                        }
                        isLoadingMore = false;
                    }
                });
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).

                start();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLastItemVisible() {
        // One load at a time, and none once an empty page has marked the end (state 2).
        if (isLoadingMore || danBaseAdapter.getState() == 2) {
            return;
        }
        // Set before the thread starts, so a second end-of-list callback during the request
        // returns early.
        isLoadingMore = true;
        page++;
        loadMore();
    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // DealListUi then builds a new adapter, so the old adapter's last-page mark no longer
        // stops loading more.
        page = 1;
        getDate();
    }
}
