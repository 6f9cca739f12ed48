/*
 * Shows a paged vote list in a pull-to-refresh list and opens a tapped vote in a web view.
 * afterView registers the listeners and loads page 1. A pull refresh resets page to 1 and reloads,
 * and reaching the last item advances page and fetches the next one. Each fetch runs on a new
 * thread through KaoShiModel and KaoShiParse, then posts DealListUi to the UI thread through act,
 * where arrayList and the adapter change.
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

import quararen.fgxfy.R;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.adapter.TouPiaoAdapter;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.KaoShiBean.KaoShiModel;
import quararen.fgxfy.bean.KaoShiBean.TouPiaoLianXiListBean;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.parser.KaoShiParse;

public class TouPiaoFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    protected PullToRefreshListView listView;
    private ArrayList<TouPiaoLianXiListBean.DataBean> arrayList = new ArrayList<>();
    /**
     * On a first-page load, DealListUi replaces this instance with a new adapter, and that new one
     * is set on the list.
     */
    private TouPiaoAdapter danBaseAdapter = new TouPiaoAdapter(act);
    private String url = "http://app.example/api/index/get_vote_list";
    /**
     * One-based page number sent to the server. onRefresh resets it and onLastItemVisible
     * increments it before loadMore reads it.
     */
    private int page = 1;

    @Override
    protected void afterInject() {
        super.afterInject();
        // When arguments are present, url takes their "url" entry, or null when that key is
        // absent.
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_toupiao;
    }

    @Override
    protected void afterView() {
        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        getDate();
    }

    private void getDate() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        KaoShiModel kaoShiModel = new KaoShiModel(act);
                        // Sends only the page number, as a string; for example, "1" on the first
                        // load.
                        String result = kaoShiModel.GetKaoShiList("http://app.example/api/index/get_vote_list", page + "");
                        final TouPiaoLianXiListBean bean = KaoShiParse.getInstance().getCeShiListBean(result);
                        if (bean != null) {
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DealListUi(bean, false);
                                }
                            });
                        } else {
                            // A failed parse still ends the pull-refresh indicator, so it does not
                            // keep spinning.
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
                }
        ).start();

    }

    private void DealListUi(TouPiaoLianXiListBean bean, boolean loadMore) {
        if (danBaseAdapter != null && !loadMore) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        // arrayList now holds just this page, so onItemClick reads its rows from the adapter.
        arrayList = bean.getData();
        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new TouPiaoAdapter(act);
            }
            danBaseAdapter.addData(arrayList);
            // Only a first-page load attaches the adapter, since it was just built; load-more
            // pages append to the attached one.
            if (!loadMore) {
                listView.setAdapter(danBaseAdapter);
            }
            danBaseAdapter.notifyDataSetChanged();
        } else {
            if (danBaseAdapter == null) {
                danBaseAdapter = new TouPiaoAdapter(act);
            }
            // An empty load-more page sets state 2 and an empty first page sets state 3; this
            // fragment has no empty layout to update.
            if (loadMore) {
                danBaseAdapter.setState(2);
            } else {
                danBaseAdapter.setState(3);
            }
        }
        danBaseAdapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        arrayList = danBaseAdapter.getData();
        // position - 1 is the data index, and the check keeps it below the row count; for example,
        // with 4 rows, positions 1 to 4 pass.
        if (arrayList.size() > position - 1) {
            int ID = arrayList.get(position - 1).getId();
            Bundle bundle = new Bundle();
            // Restores the logged-in user from storage when the in-memory copy is gone.
            if (App.userBean == null)
                App.userBean = (UserBean) App.getInstance().readObject("login");
            if (App.userBean != null)
                App.userBean.getData().getRandom();
            bundle.putString("title", arrayList.get(position - 1).getTitle());
            // The vote page address carries the item id; for example, id 12 gives an address
            // ending in ?id=12.
            bundle.putString("url", "https://app.example/index/vote/index.html?id=" + ID);
            openActivity(act, WebViewActivity.class, bundle);
        }
    }

    /**
     * Unlike getDate, a null bean posts nothing here, so the refresh indicator is not ended by
     * this path.
     */
    private void loadMore() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        KaoShiModel kaoShiModel = new KaoShiModel(act);
                        String result = kaoShiModel.GetKaoShiList("http://app.example/api/index/get_vote_list", page + "");
                        final TouPiaoLianXiListBean bean = KaoShiParse.getInstance().getCeShiListBean(result);
                        if (bean != null) {
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DealListUi(bean, true);
                                }
                            });
                        }
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }
        ).start();

    }

    @Override
    public void onLastItemVisible() {
        // Incremented first, so the request made after page 1 asks for page 2.
        page++;
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // getDate hands its result to DealListUi with loadMore false, which rebuilds the adapter
        // from page 1.
        page = 1;
        getDate();
    }
}
