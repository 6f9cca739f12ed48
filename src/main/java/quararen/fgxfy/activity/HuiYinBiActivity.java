/*
 * Shows a paged list of feedback entries fetched from a remote endpoint, with pull-to-refresh,
 * load-more when the last row appears, and a tap that opens an entry's detail screen. afterView
 * starts the publish button animation, registers the activity as the list's click, last-item and
 * refresh listener, then fetches the first page. Fetches run on a plain background thread and hand
 * parsed beans to DealListUi on the UI thread, which either replaces or extends the adapter. The
 * page field is shared state: refresh resets it and each last-item event increments it before
 * loadMore reads it.
 */
package quararen.fgxfy.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import quararen.fgxfy.R;
import quararen.fgxfy.adapter.HuiYinBiAdapter;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.UserBean.FeedBackListBean;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;

public class HuiYinBiActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    @Bind(R.id.tv_title)
    protected TextView tv_title;
    @Bind(R.id.listview)
    protected PullToRefreshListView listView;
    @Bind(R.id.broke_publish_btn)
    protected ImageView broke_publish_btn;//动画
    @Bind(R.id.rl_broke_publish)
    protected RelativeLayout rl_broke_publish;//发布贴枝
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    /**
     * Holds only the most recently received page, because DealListUi reassigns it to each bean's
     * data; the accumulated rows live in the adapter.
     */
    private ArrayList<FeedBackListBean.DataBean> arrayList = new ArrayList<>();
    private HuiYinBiAdapter danBaseAdapter;
    private String chanel_id = "";
    private String type = "0";
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_huiyinbi;
    }

    @OnClick(R.id.rl_broke_publish)
    public void rl_broke_publish() {//发布帖子
        openActivity(WoYaoWenActivity.class);
    }

    @Override
    protected void afterView() {
        if (App.userBean == null) {
            App.userBean = (UserBean) App.getInstance().readObject("login");
        }
        // An animation-list resource set as background yields an AnimationDrawable, which is why
        // the cast below holds; start is needed to run its frames.
        broke_publish_btn.setBackgroundResource(R.anim.wen_pubulic);
        AnimationDrawable animationDrawable = (AnimationDrawable) broke_publish_btn.getBackground();
        animationDrawable.start();
        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        getDate();
    }

    private void getDate() {
        // changeNet shows the loading or offline state and returns false when offline, in which
        // case no thread is started.
        if (changeNet()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    String url = "http://app.example/api/ucenter/feedback_list";
                    UserModel newModel = new UserModel(act);
                    String result = newModel.getFeedBackList(url, page + "", type);
                    final FeedBackListBean bean = UserParse.getInstance().getFeedBackListBean(result);
                    // Only a non-null bean with code 1 and non-null data reaches the list; any
                    // other outcome ends the refresh indicator and shows the network error state,
                    // with the server message toasted when a bean was parsed.
                    if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DealListUi(bean, false);
                            }
                        });
                    } else {
                        if (bean != null) {
                            ToastUtil.show(act, bean.getMsg());
                        }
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

    private boolean changeNet() {//设置断网显示 样式
        boolean networkAvailable = true;
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (!NetWorkHelper.isNetworkAvailable(act)) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            listView.onRefreshComplete();
            // While offline, tapping the empty layout calls getDate again, which repeats this
            // check.
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDate();
                }
            });
            networkAvailable = false;
        }
        return networkAvailable;
    }

    /**
     * For a non-load-more call the old adapter is dropped and a new one is set on the list, so
     * content is replaced; for load-more the same adapter gets addData, appending. Example: a
     * refresh with 10 items shows 10 rows, then a load-more page of 10 shows 20.
     */
    private void DealListUi(FeedBackListBean bean, boolean isLoadMore) {
        if (danBaseAdapter != null && !isLoadMore) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        arrayList = bean.getData();
        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new HuiYinBiAdapter(act);
            }
            danBaseAdapter.addData(arrayList);
            if (!isLoadMore)
                listView.setAdapter(danBaseAdapter);
            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            // Empty page: on load-more the adapter gets state 2 and keeps its rows; on a first
            // page it gets state 3 and the empty layout shows the no-data state.
            if (danBaseAdapter == null) {
                danBaseAdapter = new HuiYinBiAdapter(act);
            }
            if (isLoadMore)
                danBaseAdapter.setState(2);
            else {
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }
        danBaseAdapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads from the adapter because arrayList holds only the last page. The tap position is
        // offset by one, so position 1 maps to index 0.
        arrayList = danBaseAdapter.getData();
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + arrayList.get(i - 1).getId());
        openActivity(act, DetailHuiYinBiActivity.class, bundle);
    }

    @Override
    public void onLastItemVisible() {
        // Incremented before loadMore so the request asks for the next page, e.g. page 1 becomes
        // 2.
        page++;
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Back to page 1 so getDate's result, passed with isLoadMore false, rebuilds the adapter.
        page = 1;
        getDate();
    }

    /**
     * Unlike getDate, runs no network check and ignores a null bean; any non-null bean goes to
     * DealListUi as load-more whatever its code.
     */
    private void loadMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/ucenter/feedback_list";
                UserModel newModel = new UserModel(act);
                String result = newModel.getFeedBackList(url, page + "", type);
                final FeedBackListBean newListBean = UserParse.getInstance().getFeedBackListBean(result);
                if (newListBean != null)
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DealListUi(newListBean, true);
                        }
                    });
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }
}
