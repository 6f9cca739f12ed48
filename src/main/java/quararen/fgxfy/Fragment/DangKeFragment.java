/*
 * Shows one channel's paged task list together with its total, finished and unfinished counts.
 * Pull-to-refresh resets page to 1 and reloads through getDate, while reaching the last item
 * raises page and fetches more through loadMore. Both methods make the request and parse it on a
 * new thread, then pass the BranchListBean to dealListUi on the UI thread. dealListUi fills the
 * counters, the adapter and the empty layout. Tapping a row opens DetailArticleActivity with that
 * item's id.
 */
package quararen.fgxfy.Fragment;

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
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.adapter.TaskAdapter;
import quararen.fgxfy.bean.NewBean.BranchListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;

public class DangKeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    @Bind(R.id.tv_total)
    protected TextView tv_total;
    @Bind(R.id.tv_finish)
    protected TextView tv_finish;
    @Bind(R.id.tv_unfinish)
    protected TextView tv_unfinish;
    @Bind(R.id.listview)
    protected PullToRefreshListView listview;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    private ArrayList<BranchListBean.DataBean.ListBean> arrayList = new ArrayList<>();
    private TaskAdapter danBaseAdapter = new TaskAdapter(getActivity());
    /**
     * Sent with every request; an empty string until setChannel_id is called.
     */
    private String channel_id="";
    /**
     * One-based page number; onRefresh resets it to 1 and onLastItemVisible raises it before each
     * load.
     */
    private int  page=1;

    public DangKeFragment() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_dangke;
    }
    /**
     * Must be called before afterView runs, or the first request goes out with an empty channel.
     */
    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }
    @Override
    protected void afterView() {
        listview.setOnItemClickListener(this);
        listview.setOnRefreshListener(this);
        listview.setOnLastItemVisibleListener(this);
        // The listeners are set before the first fetch, so a pull or scroll during that load is
        // already handled.
        getDate();
    }

    /**
     * 获取党课
     */
    private void getDate() {
        // changeNet shows the loading state, or the network error with a retry tap, and returns
        // false when offline.
        if (changeNet()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The looper is quit before Looper.loop, so this worker thread ends after the
                    // request.
                    Looper.prepare();
                    String  url= "http://fgxf.example/api/news/task";
                    NewModel newModel=new NewModel(getActivity());
                    // The page number goes as a string, for example page 2 becomes "2".
                    String branchList = newModel.branchList(url, channel_id, "" + page);
                     final   BranchListBean  bean = NewParse.getInstance().getBranchList(branchList);
                    // When the request or the parse fails, data is null or the code is not 1, the
                    // refresh ends and the empty layout shows the network error.
                    if(getActivity()!=null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(bean!=null&&bean.getData()!=null&&bean.getCode() == 1) {
                                    // 获取数据 成功
                                    dealListUi(bean,false);
                                } else {
                                    if(bean!=null) {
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
            }).start();
        }
    }

    /**
     * 处理获取到的数据 将数据展示到界面上
     *
     * @param bean
     * @param loadMore
     */
    private void dealListUi( BranchListBean bean, boolean loadMore) {
        // A first page or refresh drops the adapter and clears the list, so the new data replaces
        // the old rows.
        if (danBaseAdapter != null&&!loadMore) {
            danBaseAdapter = null;
            if (arrayList != null) {
                arrayList.clear();
            }
        }
        arrayList = bean.getData().getList();
        int finish = bean.getData().getFinish();
        int total = bean.getData().getNumber();
        // Derived from the response, for example number 10 and finish 4 give 6 unfinished.
        int unfinish = total - finish;
        tv_total.setText("任务量："+total);
        tv_finish.setText("完成数："+finish);
        tv_unfinish.setText("未完成数："+unfinish);
        // A non-empty page goes into the adapter and hides the empty layout.
        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new TaskAdapter(getActivity());
            }
            danBaseAdapter.addData(arrayList);
            listview.setAdapter(danBaseAdapter);
            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            // An empty page still needs an adapter so that its state can be set.
            if (danBaseAdapter == null) {
                danBaseAdapter = new TaskAdapter(getActivity());
            }
            // Empty after loading more: state 2 only; empty on the first page: state 3 and the
            // no-data layout.
            if (loadMore){
                danBaseAdapter.setState(2);
            }else {
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }


        }
        danBaseAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh spinner on both the filled and the empty path.
        listview.onRefreshComplete();
    }


    /**
     * 加载更多
     */
    private void loadMore() {
        // Unlike getDate, this skips the network check and never touches the empty layout.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String  url= "http://fgxf.example/api/news/task";
                NewModel newModel=new NewModel(getActivity());
                String   branchList = newModel.branchList(url, channel_id, "" + page);
                final BranchListBean   bean = NewParse.getInstance().getBranchList(branchList);
                // A null result changes nothing on screen; a parsed failure shows only the server
                // message.
                if(bean!=null&&getActivity()!=null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.getCode()==1&&bean.getData()!=null) {
                                // 获取数据 成功
                                dealListUi(bean,true);
                            } else {
                                ToastUtil.show(getActivity(),bean.getMsg());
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the adapter's own data, which may hold more rows than the last fetched page.
        arrayList = danBaseAdapter.getData();
        if (arrayList.size() >= position) {
            Bundle bundle = new Bundle();
            bundle.putString("openComment", "0");
            // Reads index position - 1, so position 1 opens the first item.
            bundle.putString("id", "" + arrayList.get(position - 1).getId());
            openActivity(act, DetailArticleActivity.class, bundle);
        }
    }
    /**
     * 判断网络连接状态
     *
     * @return
     */
    private boolean changeNet() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            listview.onRefreshComplete();
            // With no network, tapping the error layout calls getDate again, and getDate checks
            // the network again first.
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDate();
                }
            });
            return false;
        }

        return true;
    }

    @Override
    public void onLastItemVisible() {
        // Raised before the request, so loadMore fetches the next page, for example from 1 to 2.
        page++;
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Back to the first page; dealListUi then replaces the list instead of adding to it.
        page=1;
        getDate();
    }
}
