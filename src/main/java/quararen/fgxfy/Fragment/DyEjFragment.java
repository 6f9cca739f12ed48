/*
 * Shows a pull-to-refresh list topped by two header views, a user profile row and a grid of
 * service entries, followed by three news groups that each start with a title row. afterView sets
 * the loading state and registers the list click handler. It then builds the headers, fills the
 * profile and the grid, and starts the background news fetch. initHeadViews has to run first
 * because it creates the gridview that getGridViewDate gives an adapter. News results are parsed
 * on a worker thread and posted to the UI thread, where putDateToget merges them into
 * arrayListTotal. The list click handler indexes that list by position minus the header count.
 * Grid taps reach onClick, which depends on the profile cached in App.userInfoBean.
 */
package quararen.fgxfy.Fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import quararen.fgxfy.Constants.Constants;
import quararen.fgxfy.R;
import quararen.fgxfy.activity.ChannelActivity;
import quararen.fgxfy.activity.DangFeiActivity;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.LoginActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.adapter.DanBaseAdapter;
import quararen.fgxfy.adapter.GridViewOnItemClick;
import quararen.fgxfy.adapter.MainGridViewAdapter;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.FgdjServiceBean;
import quararen.fgxfy.bean.NewBean.NewListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.bean.UserBean.UserInfoBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.dialog.CenterToast;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.utils.StringUtils;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;
import quararen.fgxfy.view.TimerSelector.TextUtil;

/**
 * 党员二级页面
 */
public class DyEjFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener, GridViewOnItemClick {


    /**
     * Assigned by the generated ViewBinder and set back to null on unbind.
     */
    @Bind(R.id.listview)
    protected PullToRefreshListView listview;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    private View headView;
    private ImageView iv_head;
    private TextView tv_username;
    private Button bt_rq;
    private View headView1;
    private GridView gridview;
    /**
     * These three lists are replaced by the server lists in putDateToget.
     */
    private ArrayList<NewListBean.DataBean> arrayListDyfc = new ArrayList<>();//党员风采
    private ArrayList<NewListBean.DataBean> arrayListZzfc = new ArrayList<>();//组织风采
    private ArrayList<NewListBean.DataBean> arrayListYgfc = new ArrayList<>();//员工风采

    /**
     * Rows in display order: for each group a title row with id 0, followed by that group's items.
     * The list click handler reads rows from here by adjusted position.
     */
    private ArrayList<NewListBean.DataBean> arrayListTotal = new ArrayList<>();
    private MainGridViewAdapter mainGridViewAdapter = new MainGridViewAdapter(getActivity());
    private DanBaseAdapter danBaseAdapter = new DanBaseAdapter(getActivity());
    /**
     * Drawable ids, matched by index with the names in R.array.danyuan.
     */
    private ArrayList<Integer> imgids = new ArrayList<>();
    private ArrayList<FgdjServiceBean> serviceArrayList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_dyej;
    }

    @Override
    protected void afterView() {
        // The loading state stays visible until dealListUi hides it after a successful fetch.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The two headers added in initHeadViews are counted as list positions, so
                // position 2 maps to arrayListTotal index 0.
                ListView lv = listview.getRefreshableView();
                int headCount;
                headCount = lv.getHeaderViewsCount();
                // If nothing has been merged locally, the rows are taken from the adapter instead.
                if (arrayListTotal.size() == 0) {
                    arrayListTotal = danBaseAdapter.getData();
                }
                int ID = arrayListTotal.get(position - headCount).getId();
                // Real items have a positive id, while the group title rows built in putDateToget
                // use id 0 and take the channel branch below.
                if (ID > 0) {
                    String outlink = arrayListTotal.get(position - headCount).getOutlink();
                    // An item with an external link opens in the web view with zoom enabled;
                    // otherwise the detail screen loads the article by its id.
                    if (!TextUtil.isEmpty(outlink)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", outlink);
                        bundle.putString("zoom", "true");
                        bundle.putString("title", arrayListTotal.get(position - headCount).getTitle());
                        openActivity(act, WebViewActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + ID);
                        openActivity(getActivity(), DetailArticleActivity.class, bundle);
                    }

                } else {
                    // 分组标题项：按标题打开对应栏目
                    String chanel_id = App.channelIds.get(arrayListTotal.get(position - headCount).getTitle());
                    Bundle bundle = new Bundle();
                    bundle.putString("chanel_id", chanel_id);
                    bundle.putString("name", arrayListTotal.get(position - headCount).getTitle());
                    openActivity(getActivity(), ChannelActivity.class, bundle);
                }
            }
        });
        // Order matters here: initHeadViews creates gridview, which getGridViewDate then uses.
        initHeadViews();
        initPersonUi();
        getGridViewDate();
        getDate();

    }

    /**
     * 获取列表数据
     */
    private void getDate() {
        // The three group requests run one after another on this worker thread, so the UI thread
        // never blocks on the network.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread gets its own Looper, which is quit before the final loop(), so
                // the thread ends after the requests finish.
                Looper.prepare();
                String url = "http://api.example/api/news/lists";
                final NewModel newModel = new NewModel(getActivity());
                // All three calls use the same endpoint and differ only in the group constant.
                String result = newModel.GetAllList(url, Constants.DYFC, "1", "2");
                String result1 = newModel.GetAllList(url, Constants.ZZFC, "1", "2");
                String result2 = newModel.GetAllList(url, Constants.YGFC, "1", "2");

                final NewListBean bean = NewParse.getInstance().getNewList(result);
                final NewListBean bean1 = NewParse.getInstance().getNewList(result1);
                final NewListBean bean2 = NewParse.getInstance().getNewList(result2);

                // All three responses are checked for null before the UI update. If one is null or
                // has no data, nothing is posted and the empty layout keeps its initial state.
                if (bean != null && bean.getData() != null && bean1 != null && bean1.getData() != null
                        && bean2 != null && bean2.getData() != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Only the first response's code decides between
                                                        // showing the list and showing that response's
                                                        // message.
                                                        if (bean.getCode() == 1) {
                                                            dealListUi(bean, bean1, bean2);
                                                        } else {
                                                            ToastUtil.show(getActivity(), bean.getMsg());
                                                        }
                                                    }
                                                }
                    );
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).

                start();
    }

    private void dealListUi(NewListBean bean, NewListBean bean1, NewListBean bean2) {
        // The adapter is normally created when the field is initialised; this only rebuilds it if
        // it was cleared.
        if (danBaseAdapter == null) {
            danBaseAdapter = new DanBaseAdapter(getActivity());
        }
        // The merge has to come first so the adapter receives the complete list of title and item
        // rows.
        putDateToget(bean, bean1, bean2);
        danBaseAdapter.addData(arrayListTotal);
        listview.setAdapter(danBaseAdapter);
        danBaseAdapter.notifyDataSetChanged();
        // Hiding the empty layout reveals the filled list.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

    }

    /**
     * Appends to arrayListTotal rather than replacing it. For example, groups of 2, 1 and 3 items
     * give 9 rows, with title rows at indexes 0, 3 and 5.
     */
    private void putDateToget(NewListBean bean, NewListBean bean1, NewListBean bean2) {
        //绑定数据
        arrayListDyfc = bean.getData();
        arrayListZzfc = bean1.getData();
        arrayListYgfc = bean2.getData();
        // Id 0 marks this as a title row, which a click turns into opening the channel named by
        // the title.
        NewListBean.DataBean dateBean = new NewListBean.DataBean();
        dateBean.setId(0);
        dateBean.setTitle("党员风采");
        arrayListTotal.add(dateBean);
        arrayListTotal.addAll(arrayListDyfc);

        NewListBean.DataBean dateBean1 = new NewListBean.DataBean();
        dateBean1.setId(0);
        dateBean1.setTitle("组织风采");
        arrayListTotal.add(dateBean1);
        arrayListTotal.addAll(arrayListZzfc);

        NewListBean.DataBean dateBean2 = new NewListBean.DataBean();
        dateBean2.setId(0);
        dateBean2.setTitle("员工风采");
        arrayListTotal.add(dateBean2);
        arrayListTotal.addAll(arrayListYgfc);
    }

    @OnClick((R.id.submit_btn))
    public void submit_btn() {
        CenterToast.showToast(getContext(), "该功能暂不开启");

    }

    /**
     * The grid is filled only when the four drawables match the number of names in
     * R.array.danyuan; otherwise the adapter still gets set, but with an empty list.
     */
    private void getGridViewDate() {
        imgids.add(R.drawable.hyb);
        imgids.add(R.drawable.dygl);
        imgids.add(R.drawable.dfgl);
        imgids.add(R.drawable.zzgx);
        if (imgids.size() == StringUtils.getArrayStr(getActivity(), R.array.danyuan).length) {
            for (int i = 0; i < StringUtils.getArrayStr(getActivity(), R.array.danyuan).length; i++) {
                FgdjServiceBean fgdjServiceBean = new FgdjServiceBean();
                fgdjServiceBean.setImgid(imgids.get(i));
                fgdjServiceBean.setName(StringUtils.getArrayStr(getActivity(), R.array.danyuan)[i]);
                serviceArrayList.add(fgdjServiceBean);
            }
        }
        // Registering this fragment as the GridViewOnItemClick callback sends grid taps to onClick
        // with the tapped position.
        mainGridViewAdapter.addData(serviceArrayList);
        gridview.setAdapter(mainGridViewAdapter);
        mainGridViewAdapter.setGridViewOnItemClick(this);
    }


    /**
     * 初始化头部控件
     */
    private void initHeadViews() {
        // Inflated with no parent and added as list headers. The profile header goes in first and
        // the grid header second, which gives the two header positions the click handler
        // subtracts.
        headView = LayoutInflater.from(getMyActivity()).inflate(
                R.layout.pull_list_user_head, null);
        iv_head = (ImageView) headView.findViewById(R.id.iv_head);
        tv_username = (TextView) headView.findViewById(R.id.tv_username);
        bt_rq = (Button) headView.findViewById(R.id.bt_rq);
        headView1 = LayoutInflater.from(getMyActivity()).inflate(
                R.layout.pull_list_gridview_head, null);
        gridview = (GridView) headView1.findViewById(R.id.gridview);
        listview.getRefreshableView().addHeaderView(headView);
        listview.getRefreshableView().addHeaderView(headView1);

    }


    /**
     * 初始化个人信息
     */
    private void initPersonUi() {
        UserInfoBean userInfoBean = (UserInfoBean) App.getInstance().readObject("userInfo1");
        // With no cached user, the profile is fetched in the background and stored both to disk
        // and in App.userInfoBean. The header widgets are not filled on this path. A failed or
        // unsuccessful response sends the user to login and finishes the activity, while the
        // fragment is still attached.
        if (App.userInfoBean == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    String url = "http://api.example/api/ucenter/info";
                    UserModel userModel = new UserModel(act);
                    String result = userModel.getUserInfo(url);
                    UserInfoBean bean = UserParse.getInstance().getUserInfo(result);
                    // A code of 1 means success; the cached profile is what onClick later checks.
                    if (bean != null && bean.getCode() == 1) {
                        App.getInstance().saveObject(bean, "userInfo1");
                        App.userInfoBean = bean;
                    } else if (getActivity() != null) {
                        openActivity(LoginActivity.class);
                        getActivity().finish();
                    }
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }).start();
        } else {
            // Any exception while reading the cached profile, for example missing data, is treated
            // as an expired login: the user is sent to login and the activity is finished.
            UserInfoBean bean = App.userInfoBean;
            try {
                String url = bean.getData().getAvatar();
                if (!TextUtil.isEmpty(url)) {
                    ImageLoader.getInstance().displayImage(url, iv_head, App.avatarOptions);
                }
                String nickname = bean.getData().getNickname();
                if (!TextUtil.isEmpty(nickname)) {
                    tv_username.setText(nickname);
                }
                // The login time is converted by DateUtil.getTimeFromSJC and shown as the button
                // text; an empty result leaves the button unchanged.
                String time = DateUtil.getTimeFromSJC(bean.getData().getLogintime());
                if (!TextUtil.isEmpty(time)) {
                    bt_rq.setText(time);
                }
            } catch (Exception e) {
                openActivity(LoginActivity.class);
                ToastUtil.show(getActivity(), "用户信息过期，请重新登录");
                getActivity().finish();
            }

        }
    }

    /**
     * gridview 点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reacts only when the event comes from the grid, and then just shows the service's name.
        if (parent.getId() == gridview.getId()) {
            FgdjServiceBean servicebean = serviceArrayList.get(position);
            ToastUtil.show(getActivity(), servicebean.getName());
        }
    }


    /**
     * Neither end-of-list nor pull-to-refresh does anything here, so the list is loaded only by
     * the getDate call in afterView.
     */
    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * The position indexes serviceArrayList in the same order as the drawables added in
     * getGridViewDate.
     */
    @Override
    public void onClick(View v, int position) {
        // While the background profile fetch in initPersonUi has not finished yet, taps land here
        // and only show a toast.
        if (App.userInfoBean != null && App.userInfoBean.getData() != null) {
            FgdjServiceBean fgdjServiceBean = serviceArrayList.get(position);
            // Position 0 opens a fixed channel and 1 opens a web page. Position 2 opens the fee
            // screen for party members only; 3 and any other position show the same toast.
            switch (position) {
                case 0:
                    //党务公开
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("chanel_id", "25");
                    bundle1.putString("name", "党务公开");
                    openActivity(getActivity(), ChannelActivity.class, bundle1);
                    break;
                case 1:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", fgdjServiceBean.getName());
                    bundle2.putString("url", "https://api.example/index/apply/index");
                    openActivity(act, WebViewActivity.class, bundle2);
                    break;
                case 2:
                    // Access depends on is_party being "1".
                    if ("1".equals(App.userInfoBean.getData().getIs_party())) {
                        openActivity(DangFeiActivity.class);
                    } else {
                        CenterToast.showToast(getContext(), "该功能暂不开启");
                    }
                    break;
                case 3:
                    if ("1".equals(App.userInfoBean.getData().getIs_party())) {
                        CenterToast.showToast(getContext(), "该功能暂不开启");
                    } else {
                        CenterToast.showToast(getContext(), "该功能暂不开启");
                    }
                    break;
                default:
                    CenterToast.showToast(getContext(), "该功能暂不开启");
                    break;
            }

        } else {
            ToastUtil.show(getActivity(), "没能获取用户信息");
        }

    }
}
