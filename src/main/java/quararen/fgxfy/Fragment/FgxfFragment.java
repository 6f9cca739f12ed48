/*
 * Shows a home feed in a pull-to-refresh list. Three header views (an auto-scrolling image pager,
 * a grid of service shortcuts and a second pager) sit above a list of news items that starts with
 * a section title row. afterView builds the headers, starts the pagers and launches three
 * background threads, which post their parsed results back with runOnUiThread to fill the pagers
 * and, through dealListUi, the list adapter. List taps are routed by item id to a web page, an
 * article or a channel, and grid taps go to a channel or the online test screen. Pulling down
 * resets the page and repeats the three requests.
 */
package quararen.fgxfy.Fragment;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import quararen.fgxfy.Constants.Constants;
import quararen.fgxfy.R;
import quararen.fgxfy.activity.ChannelActivity;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.JiaoDianXinWenActivity;
import quararen.fgxfy.activity.LoginActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.activity.ZaiXianLianXiActivity;
import quararen.fgxfy.adapter.DanBaseAdapter;
import quararen.fgxfy.adapter.GridViewOnItemClick;
import quararen.fgxfy.adapter.MainGridViewAdapter;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.FgdjServiceBean;
import quararen.fgxfy.bean.NewBean.LunBoTuBean;
import quararen.fgxfy.bean.NewBean.LunBoTuModel;
import quararen.fgxfy.bean.NewBean.NewListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.dialog.CenterToast;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.SoundUtils;
import quararen.fgxfy.utils.StringUtils;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;
import quararen.fgxfy.view.Loopviewpager.Adapter.MyAdapter;
import quararen.fgxfy.view.Loopviewpager.Adapter.MyAdapterDay;
import quararen.fgxfy.view.Loopviewpager.indicator.SimpleCircleIndicator;
import quararen.fgxfy.view.Loopviewpager.loopviewpager.AutoLoopViewPager;
import quararen.fgxfy.view.SweetAlert.SweetAlertDialog;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class FgxfFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener, GridViewOnItemClick {
    /**
     * Items behind the news list. onItemClick reloads this list from the adapter before indexing,
     * so it matches the rows shown, title row included.
     */
    public ArrayList<NewListBean.DataBean> arrayListDjDt=new ArrayList<>();
    @Bind(R.id.listview)
    protected PullToRefreshListView listview;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    private DanBaseAdapter danBaseAdapter;
    private GridView gridview;


    private MainGridViewAdapter mainGridViewAdapter = new MainGridViewAdapter(getActivity());
    /**
     * Drawable ids for the grid, paired by index with the service name array in
     * getserviceGridviewDate.
     */
    private ArrayList<Integer> imgids = new ArrayList<>();
    private ArrayList<FgdjServiceBean> serviceArrayList = new ArrayList<>();

    private View headView;//第一个轮播头
    private View headView1;//第二个是gridview显示服务
    private View headView2;//第三个轮播头
    private View headView3;
    /**
     * Page number sent with each list request; onRefresh sets it back to 1.
     */
    private int page = 1;
    public int timeCount = 0;
    private ArrayList<LunBoTuBean.DataBean> arrayListLunBoTu;
    protected AutoLoopViewPager mViewPager;
    protected AutoLoopViewPager mViewPagerDay;
    protected SimpleCircleIndicator simpleindicator;
    private ArrayList<LunBoTuBean.DataBean> arrayListLunBoTuDay=new ArrayList<>();
 protected ImageView iv_left;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_fgxf;
    }

    /**
     * Bound through the view binder's debounced listener; it only shows a centered notice and
     * starts nothing else.
     */
    @OnClick(R.id.submit_btn)
    public void submit_btn() {

        CenterToast.showToast(getContext(), "该功能暂不开启");
    }
    @Override
    protected void afterView() {
        // This warning dialog appears each time the view is set up, before any data loads.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("注意！")
                .setContentText("切记，用户必须遵守法律法规，不得发表不当言论！")
                .show();

        listview.setOnRefreshListener(this);
        listview.setOnLastItemVisibleListener(this);
        // The empty layout is shown in state 2 until dealListUi sets it to 4 once the list data
        // arrives, or to 1 when the list request fails.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        // initThreeHeadViews must run first: the later calls, and the UI work posted by the
        // request threads, use the pagers, indicator and grid it looks up.
        initThreeHeadViews();
        getLunBoTuData();
        initHeadViewpager();
        getserviceGridviewDate();
        getDayDate();
        DanJianDongTaiList();
        // The grid adapter is set only after getserviceGridviewDate has filled it with the service
        // items.
        gridview.setAdapter(mainGridViewAdapter);
        setListViewClick();
    }
    private void setListViewClick() {
        listview.setOnItemClickListener(this);
    }

    /**
     * Loads the first page of list items off the main thread. On the UI thread, a response with
     * code 1 and data goes to dealListUi; any other result shows the server message, ends the pull
     * refresh and switches the empty layout to its error state.
     */
    private void DanJianDongTaiList() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Looper.prepare and Looper.loop let this worker thread own a message queue; the
                // looper is quit before loop, so the thread ends after the request.
                Looper.prepare();
                String url = "http://news-portal.example/api/news/lists";
                NewModel newModel = new NewModel(getActivity());
                // This first request always asks for 3 items per page, while loadMore sends
                // Constants.pageSize.
                final String result = newModel.GetAllList(url, Constants.DJDT,page+"","3");

                final NewListBean bean = NewParse.getInstance().getNewList(result);
                // getActivity() is checked before posting because the thread can finish after the
                // fragment has detached, and then nothing is posted.
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean!=null&&bean.getData()!=null&&bean.getCode()==1){
                                dealListUi(bean,false);
                            }else{
                                if (bean!=null){
                                    ToastUtil.show(getActivity(),bean.getMsg());
                                }
                                listview.onRefreshComplete();
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                        }
                    });
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).

                start();
    }

    /**
     * Rebuilds or extends the list from a parsed page, then always notifies the adapter, ends the
     * pull refresh and hides the empty layout. Example: a first load with 5 items gives 6 rows,
     * with the title row at index 0 followed by the 5 items; a later load-more page of 5 adds no
     * second title row.
     */
    private void dealListUi(NewListBean bean, boolean loadMore) {
        // When this is not a load-more page, the old adapter is dropped so a fresh one is built
        // with the section title row at index 0; on a load-more page the existing adapter is kept
        // and the new items are appended.
        if(danBaseAdapter!=null&&!loadMore){
            danBaseAdapter = null;
            arrayListDjDt.clear();
        }
        // The field is replaced by the parsed page, so the clear above only empties the previous
        // list.
        arrayListDjDt=bean.getData();
        if(arrayListDjDt.size()>0) {
            if (danBaseAdapter==null) {
                danBaseAdapter = new DanBaseAdapter(getActivity());
                // A title row has id 0, which onItemClick treats as the section row and opens as a
                // channel.
                NewListBean.DataBean titleBean=new NewListBean.DataBean();
                titleBean.setId(0);
                titleBean.setTitle("党建动态");
                arrayListDjDt.add(0, titleBean);
            }
            danBaseAdapter.addData(arrayListDjDt);
            if(!loadMore){
                listview.setAdapter(danBaseAdapter);
            }
        } else {
            if (danBaseAdapter == null) {
                danBaseAdapter = new DanBaseAdapter(getActivity());
            }
                // An empty load-more page only switches the adapter state; an empty first load
                // still adds the title row so the section heading shows.
                if(loadMore){
                danBaseAdapter.setState(2);
                }else{
                    NewListBean.DataBean titleBean=new NewListBean.DataBean();
                    titleBean.setId(0);
                    titleBean.setTitle("党建动态");
                    arrayListDjDt.add(0, titleBean);
                    danBaseAdapter.setState(3);
                    danBaseAdapter.addData(arrayListDjDt);
                    listview.setAdapter(danBaseAdapter);
            }
        }
        danBaseAdapter.notifyDataSetChanged();
        listview.onRefreshComplete();
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Fetches the second pager's items; the request and the parse run off the main thread.
     */
    private void getDayDate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://news-portal.example/api/news/today";
                LunBoTuModel lunBoTuModel = new LunBoTuModel(getActivity());
                String result = lunBoTuModel.GetLunBoTuList(url);
                final LunBoTuBean bean = NewParse.getInstance().getLunBoTuBean(result);
                // A null parse result sends the user to the login screen and closes the host
                // activity while the fragment is still attached; a non-success code only shows the
                // server message.
                if (bean != null) {
                    // If the fragment has detached, getActivity() returns null here; the exception
                    // is caught and printed and nothing is posted.
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bean.getCode() == 1) {
                                    arrayListLunBoTuDay = new ArrayList<>();
                                    arrayListLunBoTuDay = bean.getData();
                                    MyAdapterDay mAdapter = new MyAdapterDay(getActivity(), arrayListLunBoTuDay);
                                    mViewPagerDay.setAdapter(mAdapter);
                                } else {
                                    ToastUtil.show(getActivity(), bean.getMsg());
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (getActivity() != null) {
                    openActivity(LoginActivity.class);
                    ToastUtil.show(getActivity(), "数据获取异常");
                    getActivity().finish();
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).

                start();
    }

    /**
     * Builds the grid's service items by pairing the eight drawable ids with the service name
     * array at the same index, but only when both have the same length; otherwise the adapter
     * receives an empty list. Grid taps are then delivered to this fragment's onClick.
     */
    private void getserviceGridviewDate() {
        imgids.add(R.drawable.tzgg);
        imgids.add(R.drawable.dszs);
        imgids.add(R.drawable.dwsc);
        imgids.add(R.drawable.jzcm);
        imgids.add(R.drawable.tdwf);
        imgids.add(R.drawable.xfsf);
        imgids.add(R.drawable.ycjy);
        imgids.add(R.drawable.zxcs);

        // Example: with eight names, both sizes are 8 and items 0 to 7 are built; with seven names
        // the check fails and no item is built.
        if (imgids.size() == StringUtils.getArrayStr(getActivity(), R.array.service).length) {
            for (int i = 0; i < StringUtils.getArrayStr(getActivity(), R.array.service).length; i++) {
                FgdjServiceBean fgdjServiceBean = new FgdjServiceBean();
                fgdjServiceBean.setImgid(imgids.get(i));
                fgdjServiceBean.setName(StringUtils.getArrayStr(getActivity(), R.array.service)[i]);
                serviceArrayList.add(fgdjServiceBean);
            }
        }
        mainGridViewAdapter.addData(serviceArrayList);
        mainGridViewAdapter.setGridViewOnItemClick(this);
    }

    /**
     * Inflates the three header views without a parent and looks up the views the later code
     * needs. It then adds the headers to the inner ListView in display order: image pager, service
     * grid, second pager.
     */
    private void initThreeHeadViews() {
        headView = LayoutInflater.from(getMyActivity())
                .inflate(R.layout.pull_list_viewpager_head, null);
        headView1 = LayoutInflater.from(getMyActivity())
                .inflate(R.layout.pull_list_gridview_head, null);
        headView2 = LayoutInflater.from(getMyActivity())
                .inflate(R.layout.pull_list__show_head, null);
        mViewPager = (AutoLoopViewPager) headView.findViewById(R.id.alvp_viewpager);
        mViewPagerDay=(AutoLoopViewPager)headView2.findViewById(R.id.mViewPagerDay);
        iv_left=(ImageView)headView2.findViewById(R.id.iv_left);
        // The icon on the second pager header opens the focus news screen, passing a fixed name.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("name","焦点新闻");
                openActivity(getActivity(), JiaoDianXinWenActivity.class,bundle);
            }
        });
        simpleindicator = (SimpleCircleIndicator) headView.findViewById(R.id.simple_indicator);
        gridview = (GridView) headView1.findViewById(R.id.gridview);
        // The grid shares the list's item listener. onItemClick ignores the grid by comparing view
        // ids, and grid taps are handled in onClick instead.
        gridview.setOnItemClickListener(this);
        // The headers are added here, before dealListUi sets the list adapter.
        listview.getRefreshableView().addHeaderView(headView);
        listview.getRefreshableView().addHeaderView(headView1);
        listview.getRefreshableView().addHeaderView(headView2);
    }

    /**
     * The two pagers start auto-scrolling with intervals of 2000 and 3500, before their adapters
     * arrive from the request threads.
     */
    private void initHeadViewpager() {
        mViewPager.setInterval(2000);
        mViewPager.startAutoScroll();
        mViewPagerDay.setInterval(3500);
        mViewPagerDay.startAutoScroll();

    }

    /**
     * Fetches the first pager's items off the main thread. If parsing fails, the data is null or
     * the fragment has detached, nothing is posted and the pager keeps its current adapter.
     */
    private void getLunBoTuData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://news-portal.example/api/news/focus";
                LunBoTuModel lunBoTuModel = new LunBoTuModel(getActivity());
                String result = lunBoTuModel.GetLunBoTuList(url);
                final LunBoTuBean bean = NewParse.getInstance().getLunBoTuBean(result);
                if (bean!=null&&bean.getData()!=null&&getActivity()!=null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            arrayListLunBoTu = new ArrayList<>();
                            arrayListLunBoTu = bean.getData();
                            MyAdapter mAdapter = new MyAdapter(getActivity(), arrayListLunBoTu);
                            mViewPager.setAdapter(mAdapter);
                            // The indicator is attached only after the new adapter has been set on
                            // the pager.
                            simpleindicator.setViewPager(mViewPager);
                        }
                    });
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).

                start();

    }


    /**
     * Handles taps on list rows. Positions include the list's header views, so the row index is
     * the position minus getHeaderViewsCount(). Example: with 3 headers, position 3 maps to index
     * 0, the title row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getId()!=gridview.getId()) {
            int headCount=listview.getRefreshableView().getHeaderViewsCount();

            arrayListDjDt=danBaseAdapter.getData();
            // A tap on a header view gives a negative index; ArrayList.get then throws, and the
            // catch only logs it.
            try {
            if (arrayListDjDt.get(position-headCount).getId()<0) {//没有对应的网页
                Log.i("通知", "1");
            } else if(arrayListDjDt.get(position-headCount).getId()>0){
                String outlink = arrayListDjDt.get(position-headCount).getOutlink();
                if(!TextUtil.isEmpty(outlink)){//外链跳转网页
                    Bundle bundle=new Bundle();
                    bundle.putString("url",outlink);
                    bundle.putString("zoom","true");
                    bundle.putString("title",arrayListDjDt.get(position-headCount).getTitle());
                    openActivity(act,WebViewActivity.class,bundle);
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("id",arrayListDjDt.get(position-headCount).getId()+"");
                    openActivity(getActivity(),DetailArticleActivity.class,bundle);
                }

            }else{//id为0是栏目标题，跳转到栏目
                // The title text is the key into App.channelIds for the channel id, so the title must
                // match a key exactly.
                String chanel_id=App.channelIds.get(arrayListDjDt.get(position-headCount).getTitle());
                Bundle bundle=new Bundle();
                bundle.putString("chanel_id",chanel_id);
                bundle.putString("name", arrayListDjDt.get(position-headCount).getTitle());
                openActivity(getActivity(),ChannelActivity.class,bundle);
            }
            }catch (Exception e){
                Log.i("通知","2");
            }
        }
    }

    /**
     * Opens the channel found in App.channelIds by the tapped grid item's name, passing both the
     * channel id and the name.
     */
    private void gridviewItem(int position) {
        serviceArrayList = mainGridViewAdapter.getData();
        FgdjServiceBean bean = serviceArrayList.get(position);
        String chanel_id = App.channelIds.get(bean.getName());
        Bundle bundle = new Bundle();
        bundle.putString("chanel_id", chanel_id);
        bundle.putString("name", bean.getName());
        openActivity(getActivity(), ChannelActivity.class, bundle);
        ToastUtil.show(getActivity(), "serviceArrayList" + serviceArrayList.size());
    }

    /**
     * Reaching the last row only ends any running refresh; no further page is requested here.
     */
    @Override
    public void onLastItemVisible() {
        listview.onRefreshComplete();

    }

    /**
     * Requests the next page and passes any parsed result to dealListUi in load-more mode,
     * whatever the response code.
     */
    private void loadMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Looper.prepare();
                String url = "http://news-portal.example/api/news/lists";
                NewModel newModel = new NewModel(getActivity());
                final String result = newModel.GetAllList(url, Constants.DJDT,page+"",Constants.pageSize+"");

                final NewListBean bean = NewParse.getInstance().getNewList(result);
                if (bean!=null&&getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                dealListUi(bean,true);
                        }
                    });
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).

                start();
    }
    /**
     * A pull-down resets paging and repeats the three requests; the service grid is not reloaded.
     * The refresh indicator is ended by dealListUi or by the list request's error branch.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {//新闻的回调
        page=1;
        getLunBoTuData();
        getDayDate();
        DanJianDongTaiList();
    }

    /**
     * Grid callback: plays the button sound, then opens the online test screen, with a fixed title
     * and address, for the last position. Every other position opens the channel found by the
     * item's name in App.channelIds. Example: with eight services, position 7 opens the test
     * screen and positions 0 to 6 open channels.
     */
    @Override
    public void onClick(View v, int position) {
        SoundUtils.getInstance().playSounds(act, R.raw.button);
        if (position == serviceArrayList.size() - 1) {//在线测试
            Bundle bundle=new Bundle();
            bundle.putString("title","在线测评");
            bundle.putString("url", "http://news-portal.example/api/index/get_exam_list");
            openActivity(getActivity(), ZaiXianLianXiActivity.class,bundle);
        } else {
            serviceArrayList = mainGridViewAdapter.getData();//gridview 数据
            FgdjServiceBean bean = serviceArrayList.get(position);
            String chanel_id = App.channelIds.get(bean.getName());
            Bundle bundle = new Bundle();
            bundle.putString("chanel_id", chanel_id);
            bundle.putString("name", bean.getName());
            openActivity(getActivity(), ChannelActivity.class, bundle);
        }
    }
}
