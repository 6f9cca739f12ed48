/*
 * Shows the signed-in user's total score above a paged list of score entries fetched from the
 * server. afterView reads the user, shows the score, sets up the list and starts a refresh.
 * onRefresh and onLoadMore each fetch one page on a new thread, parse it, and post the result to
 * DealListUi on the UI thread. DealListUi rebuilds the adapter for a refresh or appends rows for a
 * load more. The page counter and the row list are shared between the two flows.
 */
package quararen.fgxfy.activity;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;

import quararen.fgxfy.R;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.bean.UserBean.UserScoreDetailBean;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.HRecyclerView.LoadMoreFooterView;
import quararen.fgxfy.view.HRecyclerView.adapter.CommonAdapter;
import quararen.fgxfy.view.HRecyclerView.anims.adapters.ScaleInAnimationAdapter;
import quararen.fgxfy.view.HRecyclerView.anims.animators.LandingAnimator;
import quararen.fgxfy.view.HRecyclerView.holder.BaseViewHolder;
import quararen.fgxfy.view.HRecyclerView.recyclerview.HRecyclerView;
import quararen.fgxfy.view.HRecyclerView.recyclerview.OnLoadMoreListener;
import quararen.fgxfy.view.HRecyclerView.recyclerview.OnRefreshListener;

public class UserScoreDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @Bind(R.id.mRecyclerView)
    protected HRecyclerView mRecyclerView;
    /**
     * Created anew by each refresh that returns data. The load-more branch of DealListUi only
     * notifies it, so a refresh must have delivered a page first.
     */
    private CommonAdapter<UserScoreDetailBean.DataBean> mAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;

    @Bind(R.id.tv_total_score)
    protected TextView tv_total_score;

    /**
     * Rows in display order: a refresh replaces this list with the page's list, and a load more
     * appends the next page to it.
     */
    private ArrayList<UserScoreDetailBean.DataBean> arrayList = new ArrayList<>();

    /**
     * One-based page number sent with each request. Refresh resets it to 1, and each load more
     * raises it by one before its request.
     */
    private int page = 1;
    public UserScoreDetailBean userScoreDetailBean;
    UserBean userBean;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_score_detail;
    }

    @Override
    protected void afterView() {
        // Prefers the user saved under the key "login" and falls back to App.userBean; the next
        // line needs one of them to be non-null.
        userBean = (UserBean) App.getInstance().readObject("login");
        if (userBean==null){
            userBean=App.userBean;
        }
        // Concatenation converts the score to a String, so the CharSequence form of setText is
        // used whatever type getScore returns.
        tv_total_score.setText(""+userBean.getData().getScore());
        initRecycleView();
        onRefresh();
    }

    private void initRecycleView() {
        mLoadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        mRecyclerView.setItemAnimator(new LandingAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        // Posted so the indicator is switched on after the current UI pass. DealListUi or the
        // failure path of onRefresh switches it off.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true);
            }
        });
    }


    /**
     * Must run on the UI thread, which is why both fetches post to it. With loadmore false it
     * stops the refresh indicator and rebuilds the list from this page; with true it appends the
     * page and sets the footer from its size.
     */
    private void DealListUi(UserScoreDetailBean userScoreDetailBean, boolean loadmore){
        if (!loadmore){
            mRecyclerView.setRefreshing(false);
            arrayList.clear();
            arrayList = userScoreDetailBean.getData();
            // An empty first page leaves nothing to page through, so the footer goes straight to
            // THE_END.
            if (arrayList.size()==0){
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
            mAdapter = new CommonAdapter<UserScoreDetailBean.DataBean>(act, R.layout.item_score_detail,arrayList) {
                @Override
                public void convert(BaseViewHolder holder, int position) {
                    holder.setText(R.id.tv_score,arrayList.get(position).getScore()+"");
                    holder.setText(R.id.tv_type,arrayList.get(position).getType());
                    holder.setText(R.id.tv_memo,arrayList.get(position).getMemo());
                }
            };
            // Wraps the adapter so rows scale in over 500 ms; setFirstOnly(false) animates a row
            // each time it is bound, not just the first time.
            ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(mAdapter);
            scaleAdapter.setFirstOnly(false);
            scaleAdapter.setDuration(500);
            mRecyclerView.setAdapter(scaleAdapter);

            //监听item 点击事件
            mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    System.out.println("点击");

                }
            });
        }
        //加载更多
        else {
            ArrayList<UserScoreDetailBean.DataBean> arrayListMore= new ArrayList<>();
            arrayListMore = userScoreDetailBean.getData();
            arrayList.addAll(arrayListMore);
            mAdapter.notifyDataSetChanged();
            // Example: if page 3 comes back with no rows the footer shows THE_END; with 10 rows it
            // is hidden so the list can ask for page 4.
            if (arrayListMore.size()==0) {
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            } else {
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        }
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        if(mLoadMoreFooterView.canLoadMore()){
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        }
        // 具体业务的网络请求
        page++;
        // For example, after a refresh page is 1, so the first load more requests page 2 and the
        // second requests page 3.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://service.example/api/ucenter/get_admin_score";
                UserModel userModel = new UserModel(act);
                String result = userModel.getScoreDetail(url,page+"");
                final UserScoreDetailBean userScoreDetailBean = UserParse.getInstance().getScoreDetailBean(result);
                // Rows are only shown when the parsed bean has a data list; otherwise its message,
                // if any, is toasted and the list is left as it is.
                if (userScoreDetailBean != null && userScoreDetailBean.getData() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //UI操作
                            DealListUi(userScoreDetailBean,true);
                        }
                    });
                } else if (userScoreDetailBean != null) {
                    ToastUtil.show(act, userScoreDetailBean.getMsg());
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    //下拉加载
    @Override
    public void onRefresh() {
        page = 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://service.example/api/ucenter/get_admin_score";
                UserModel userModel = new UserModel(act);
                String result = userModel.getScoreDetail(url,page+"");
                final UserScoreDetailBean userScoreDetailBean = UserParse.getInstance().getScoreDetailBean(result);
                if (userScoreDetailBean != null && userScoreDetailBean.getData() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //UI操作
                            DealListUi(userScoreDetailBean,false);
                        }
                    });
                } else {
                    if (userScoreDetailBean != null) {
                        ToastUtil.show(act, userScoreDetailBean.getMsg());
                    }
                    // On failure the indicator is still switched off on the UI thread, since no
                    // DealListUi call will do it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.setRefreshing(false);
                        }
                    });
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }
}
