/*
 * Shows a paged score ranking in a RecyclerView inside a SmartRefresh layout. afterView configures
 * the header, listeners and list, then starts an automatic refresh. A refresh sets page to 1, and
 * a load-more increments it; both call getDate, which fetches and parses the page on a worker
 * thread and posts DealListUi to the UI thread. DealListUi builds a new adapter on refresh and
 * appends to that adapter on load-more. A load-more that returns an empty page switches the footer
 * to no more data.
 */
package quararen.fgxfy.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.UserBean.ScoreListBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.HRecyclerView.anims.animators.LandingAnimator;
import quararen.fgxfy.view.SmartRefresh.BaseRecyclerAdapter;
import quararen.fgxfy.view.SmartRefresh.DynamicTimeFormat;
import quararen.fgxfy.view.SmartRefresh.SmartViewHolder;

public class ScoreListActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.footer)
    protected ClassicsFooter footer;
    /**
     * Taken from the refresh layout's current header in initRecyclerView, so the layout's header
     * must be a ClassicsHeader or the cast fails.
     */
    protected ClassicsHeader mClassicsHeader;
    /**
     * The header's progress icon drawable; when it is a LayerDrawable, the first layer is kept
     * instead.
     */
    protected Drawable mDrawableProgress;
    /**
     * Assigned only in DealListUi's refresh branch; the load-more branch appends to it, so it
     * relies on a refresh having completed first.
     */
    private BaseRecyclerAdapter<ScoreListBean.DataBean> mAdpater;
    private int page = 1;
    /**
     * Rows of the current refresh; each successful refresh replaces this list with the bean's data
     * list.
     */
    private ArrayList<ScoreListBean.DataBean> arrayList = new ArrayList<>();
    /**
     * The most recent load-more page; the adapter's loadMore receives it.
     */
    private ArrayList<ScoreListBean.DataBean> moreList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_score_list;
    }

    @Override
    protected void afterView() {
        initRecyclerView();
        // autoRefresh goes through the listener registered in initRecyclerView, so the first page
        // loads via onRefresh with page 1.
        mRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        // A random offset below 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, that is, under seven
        // days, subtracted from now as the header's last-update time.
        int delta = new Random().nextInt(7 * 24 * 60 * 60 * 1000);

        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - delta));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));//动态更新时间显示
        //取出刷新头进度图标的 Drawable
        mDrawableProgress = ((ImageView) mClassicsHeader.findViewById(3)).getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }

        // Both listeners are this activity, and they share the page field.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Rows use LandingAnimator when they are added, for example when loadMore appends a page.
        mRecyclerView.setItemAnimator(new LandingAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        getDate(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getDate(false);
    }

    /**
     * loadfinsh true means load-more: it selects the append branch in DealListUi and the
     * finishLoadMore call when there is no data.
     */
    public void getDate(final boolean loadfinsh) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();

                String url = "http://api.example/api/ucenter/get_score_ranking";

                final UserModel userModel = new UserModel(act);
                // Reads page on the worker thread as set by onRefresh or onLoadMore just before
                // this call.
                String response = userModel.getScoreList(url, "" + page);
                final ScoreListBean scoreListBean = UserParse.getInstance().getScoreListBean(response);

                // When data is null but the bean exists, the server message is toasted from this
                // worker thread, which is why a Looper was prepared above; without data the
                // refresh or load-more is ended.
                if (scoreListBean != null && scoreListBean.getData() != null) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DealListUi(scoreListBean, loadfinsh);
                        }
                    });

                } else {
                    if (scoreListBean != null)
                        ToastUtil.show(act, scoreListBean.getMsg());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadfinsh) {
                                mRefreshLayout.finishLoadMore(0);
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    });
                }

                Looper.myLooper().quit();
                Looper.loop();

            }
        }).start();

    }

    private void DealListUi(ScoreListBean scoreListBean, boolean loadfinsh) {
        // A refresh clears the old list, takes the new page and sets a fresh adapter, so rows from
        // earlier load-mores are dropped.
        if (!loadfinsh) {
            arrayList.clear();
            arrayList = scoreListBean.getData();

            // The adapter inflates item_score_list for each row and fills rank, score, nickname
            // and a rounded avatar from the row's model.
            mRecyclerView.setAdapter(mAdpater = new BaseRecyclerAdapter<ScoreListBean.DataBean>(arrayList, R.layout.item_score_list, this) {
                @Override
                protected void onBindViewHolder(SmartViewHolder holder, ScoreListBean.DataBean model, int position) {
                    holder.text(R.id.tv_rank, "" + model.getRanking());
                    holder.text(R.id.tv_score, "" + model.getScore());
                    holder.text(R.id.tv_name, model.getNickname());
                    holder.imageRound(R.id.iv_head, model.getAvatar());
                }
            });

            mRefreshLayout.finishRefresh();

        } else {

            moreList.clear();
            moreList = scoreListBean.getData();

            // moreList is the bean's data, which getDate already checked is non-null.
            if (moreList.size() > 0) {
                mAdpater.loadMore(moreList);
                // A non-empty page is appended and the load-more indicator is finished after a
                // 2000 ms delay.
                mRefreshLayout.finishLoadMore(2000);
            } else {
                // An empty page ends the layout's load-more, marks the footer finished and
                // switches it to no more data.
                mRefreshLayout.finishLoadMore(0);
                footer.onFinish(mRefreshLayout, true);
                footer.setNoMoreData(true);
            }
        }
    }
}
