/*
 * Shows a list of branch categories next to a pull-to-refresh list of the members in the chosen
 * category, and loads members page by page. afterView starts two background requests, one for the
 * categories and one for the first member page. Their results come back on the UI thread, where
 * dealCatListUi fills the category list and dealDingYueListUi replaces or extends the member list.
 * catid, mCurrentPage and mState are shared by the category clicks, pull-to-refresh and load-more.
 * Each trigger sets them before it calls requestData, whose worker thread reads them, and
 * executeOnLoadFinish puts mState back to STATE_NONE.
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
import quararen.fgxfy.adapter.MediaMemberAdapter;
import quararen.fgxfy.adapter.PopListAdapter;
import quararen.fgxfy.bean.PartyBean.BranchListBean;
import quararen.fgxfy.bean.PartyBean.DingYueListBean;
import quararen.fgxfy.bean.PartyBean.MediaMemberModle;
import quararen.fgxfy.bean.PartyBean.PartyMenBerListBean;
import quararen.fgxfy.bean.PartyBean.PartyModel;
import quararen.fgxfy.bean.PartyBean.SimpleItem;
import quararen.fgxfy.parser.PartyParse;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;

/**
 * 党组织关系页
 */
public class ZuZhiGuanXiActivity extends  BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>
        ,PullToRefreshBase.OnLastItemVisibleListener,AdapterView.OnItemClickListener {


    /**
     * An empty value is sent as is when the "all" title is clicked, so the request carries no
     * category.
     */
    public String catid="";   //请求条目所需要的分类id
    @Bind(R.id.cate_title)
    protected TextView mCateTitle;

    @Bind(R.id.cate_listview)
    protected ListView mCatListView;


    @Bind(R.id.listview)
    protected PullToRefreshListView mListView;

    @Bind(R.id.error_layout)
    protected EmptyLayout mErrorLayout;


    protected static final int STATE_NONE = 0;

    protected static final int STATE_REFRESH = 1;

    protected static final int STATE_LOADMORE = 2;

    private PopListAdapter catAdapter;

    private ArrayList<SimpleItem> cateList=new ArrayList<>();

    protected MediaMemberAdapter mAdapter;

    /**
     * Pages count from 1. A refresh or a category change resets it to 1, and load-more adds one
     * before it requests.
     */
    public int mCurrentPage = 1;//当前页
    private ArrayList<PartyMenBerListBean.DataBean> currentDingYueList=new ArrayList<>(); //当前页的列表
    private ArrayList<MediaMemberModle> list=new ArrayList<>();

    /**
     * onLastItemVisible starts a load-more only while this is STATE_NONE, so one request in flight
     * blocks the next until executeOnLoadFinish runs.
     */
    protected int mState = STATE_NONE;//listview的状态

    public ArrayList<BranchListBean.DataBean> currentCatList=new ArrayList<>();   //所有的分类


    @Override
    protected int getContentViewId() {
        return R.layout.activity_zuzhiguanxi;
    }

    @Override
    protected void afterView() {
        // Both requests run on their own threads, so the category list and the first member page
        // can arrive in either order.
        requestCatData();
        mCatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //把所有的选项都设为未选中
                for (int i = 0; i < cateList.size() ; i++) {
                    cateList.get(i).setSelect(false);
                }
                // position indexes cateList directly, because the category adapter is built from
                // that same list in dealCatListUi.
                cateList.get(position).setSelect(true);
                catAdapter.notifyDataSetChanged();
                //修改 catid
                catid= String.valueOf(cateList.get(position).getId());
                //再次发请求
                mCurrentPage=1;
                // STATE_REFRESH makes dealDingYueListUi clear the old members before it adds the
                // new page.
                mState = STATE_REFRESH;
                requestData();


            }
        });

        requestData();
        //全部按钮被点击
        mCateTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //把所有的选项都设为未选中
                for (int i = 0; i < cateList.size() ; i++) {
                    cateList.get(i).setSelect(false);

                }
                // The title can be clicked before the category reply arrives, and catAdapter
                // exists only after dealCatListUi has run.
                if (catAdapter != null) {
                    catAdapter.notifyDataSetChanged();
                }
                //修改 catid
                catid= "";
                //再次发请求
                mCurrentPage=1;
                mState = STATE_REFRESH;
                requestData();
            }
        });

        //设置监听器
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(this);
        mListView.setOnLastItemVisibleListener(this);

    }
    /**
     * Runs the request off the UI thread and posts the result back with runOnUiThread.
     * A failed request or a reply with no data list ends the refresh and the loading state; a
     * failed load-more steps the page back so the next one asks for it again.
     */
    private void requestData(){ // 根据catid,mCurrentPage获取相应成员
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                PartyModel partyModel = new PartyModel(act);
                // catid and mCurrentPage are read here, on the worker thread, when the request is
                // sent. The page goes out as a decimal string.
                String result = partyModel.getPartyMenber("http://api.example/api/index/get_branch_users",catid,""+mCurrentPage);
                final PartyMenBerListBean bean = PartyParse.getInstance().getPartyListBean(result);
                // A parsed reply whose data list is null is handled in the same way as a failed
                // request.
                if (bean != null && bean.getData() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dealDingYueListUi(bean);
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mState == STATE_LOADMORE) {
                                mCurrentPage--;
                            } else {
                                // A failed refresh or first load shows the network error layout. A
                                // failed load-more leaves the rows already on screen.
                                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                            executeOnLoadFinish();
                        }
                    });
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * The adapter is created on the first successful reply and reused after that.
     */
    private void dealDingYueListUi(PartyMenBerListBean bean) { //刷新列表Ui
        if(mAdapter==null){
            mAdapter=new MediaMemberAdapter(act);
            mListView.setAdapter(mAdapter);
        }
        currentDingYueList=bean.getData();
        try {
            // The first automatic load has STATE_NONE but page 1, so it also starts from an empty
            // list.
            if (mState == STATE_REFRESH||mCurrentPage==1) {
                mAdapter.clear();

            }
            if (currentDingYueList != null) {
                mAdapter.addData(currentDingYueList);
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                // An empty page on a refresh shows the no-data layout. An empty page on the first
                // automatic load falls into the next branch. Example: 7 rows give state 2, which
                // stops load-more, and 10 rows give state 1, which allows it.
                if(currentDingYueList.size()==0&&mState==STATE_REFRESH){
                    mAdapter.setState(3);
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                }
                // 数据不满一页时不再加载更多
                else if (currentDingYueList.size() < 10) {
                    if (mState == STATE_REFRESH) {
                        mAdapter.setState(2);
                    } else {
                        mAdapter.setState(2);
                    }
                } else {
                    mAdapter.setState(1);
                }
                // Runs only when the data list is non-null, and only if nothing above it throws.
                executeOnLoadFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies each subscription bean into a MediaMemberModle, putting sign into both desc and sign.
     * Integer.parseInt throws NumberFormatException for a non-numeric id or media_uid, and nothing
     * here catches it.
     */
    private ArrayList<MediaMemberModle> convertList(ArrayList<DingYueListBean.DataBean> currentDingYueList) {//类型转换
        ArrayList<MediaMemberModle> listMy = new ArrayList<>();
        for (DingYueListBean.DataBean bean:currentDingYueList) {
            MediaMemberModle mediaMemberModle=new MediaMemberModle();
            mediaMemberModle.setCreate_time(bean.getCreate_time());
            mediaMemberModle.setDesc(bean.getSign());
            mediaMemberModle.setFace(bean.getMedia_face());
            mediaMemberModle.setId(Integer.parseInt(bean.getId()));
            mediaMemberModle.setMedia_uid(Integer.parseInt(bean.getMedia_uid()));
            mediaMemberModle.setSign(bean.getSign());
            mediaMemberModle.setType(bean.getType()+"");
            mediaMemberModle.setMedia_name(bean.getMedia_name());
            mediaMemberModle.setStatus(bean.getStatus());
            listMy.add(mediaMemberModle);

        }
        return listMy;
    }

    /**
     * A null parse result shows nothing. A reply with a code other than 1 shows the server's msg
     * as a toast.
     */
    private void requestCatData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                PartyModel partyModel = new PartyModel(act);
                String result = partyModel.getCatData("http://api.example/api/index/get_branch_list");
                final BranchListBean bean = PartyParse.getInstance().getBranchListBean(result);
                if (bean != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(bean.getCode()==1){
                                dealCatListUi(bean);
                            }else {
                                ToastUtil.show(act,bean.getMsg());
                            }
                        }
                    });

                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();

    }
    /**
     * Appends one unselected SimpleItem per branch to cateList, then builds a new PopListAdapter
     * over that list.
     */
    private void dealCatListUi(BranchListBean bean) {
        currentCatList = bean.getData();  //获取到所有的  分类
        //赋值
        for (int i = 0; i < currentCatList.size() ; i++) {
            SimpleItem simpleItem=new SimpleItem();
            simpleItem.setId(currentCatList.get(i).getId());
            simpleItem.setName(currentCatList.get(i).getName());
            simpleItem.setSelect(false);
            cateList.add(simpleItem);
        }

        if(cateList!=null){
            catAdapter=new PopListAdapter(act,cateList);
            mCatListView.setAdapter(catAdapter);
        }
    }

    /**
     * Stops the pull-to-refresh indicator and returns to STATE_NONE, so that a later last-item
     * event can load more.
     */
    protected void executeOnLoadFinish() {
        mListView.onRefreshComplete();
        mState = STATE_NONE;
    }

    /**
     * The data index used is position - 1. For example, clicked position 1 opens the first member,
     * whose id is passed as a string extra.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentDingYueList=mAdapter.getData();
        if(currentDingYueList.size()>=position){
            Bundle bundle=new Bundle();
            //传递id
            bundle.putString("id",""+currentDingYueList.get(position-1).getId());
            openActivity(act, DetailPartyMenberActivity.class,bundle);
        }
    }

    @Override
    public void onLastItemVisible() {
        // Adapter state 1 is set only when the last page held 10 or more rows, so a short page
        // ends paging.
        if (mState == STATE_NONE&&mAdapter.getState() == 1) {
            mCurrentPage++;
            mState = STATE_LOADMORE;
            requestData();
        }
    }

    /**
     * Pulling down reloads from page 1 with the current catid.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        mCurrentPage = 1;
        mState = STATE_REFRESH;
        requestData();
    }

}
