/*
 * Shows the list of work groups. Each resume or pull-down refresh first checks the network. A
 * worker thread then fetches and parses the group list and posts the result to the UI thread,
 * where dealListUi rebuilds the adapter and switches the empty layout between loading, error,
 * no-data and hidden. Tapping a row opens the chat screen for that group with its name and id, and
 * the search icon opens the group entry screen. The arrayList field is shared by dealListUi and
 * onItemClick and is replaced by the server list or by the adapter's data.
 */
package quararen.fgxfy.Fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import quararen.fgxfy.R;
import quararen.fgxfy.activity.CommunicationActivity;
import quararen.fgxfy.activity.EnterGroupActivity;
import quararen.fgxfy.adapter.WorkGroupAdapter;
import quararen.fgxfy.bean.QunLiaoBean.QunLiaoListBean;
import quararen.fgxfy.bean.QunLiaoBean.QunLiaoModel;
import quararen.fgxfy.parser.QunLiaoParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.utils.SoundUtils;
import quararen.fgxfy.view.EmptyLayout;

public class WorkGroupFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    protected PullToRefreshListView listview;
    @Bind(R.id.iv_search)
    protected ImageView iv_search;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    /**
     * Null until the first non-empty list arrives, and rebuilt on every later non-empty load;
     * onItemClick reads rows back from it.
     */
    private WorkGroupAdapter workGroupAdapter;
    private ArrayList<QunLiaoListBean.DataBean> arrayList = new ArrayList<QunLiaoListBean.DataBean>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_gzqz;
    }

    @Override
    protected void afterView() {
        // Clearing FLAG_ALT_FOCUSABLE_IM makes the window's input-method behaviour follow its
        // focusable flag again.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 设置监听事件
        listview.setOnItemClickListener(this);
        // No fetch is started here: onResume calls getDate, so the list loads on every resume as
        // well as on pull-down.
        listview.setOnRefreshListener(this);
    }

    /**
     * 获取工作群组数据
     */
    private void getDate() {
        // changeNet has already put the empty layout in the loading state, or in the error state
        // with a retry tap, before this check.
        if (changeNet() == true) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Prepares a looper on this worker thread; it is quit before Looper.loop at the
                    // end, so the thread ends after the request.
                    Looper.prepare();
                    String url = "http://app.example/api/group/index";
                    QunLiaoModel qunLiaoModel = new QunLiaoModel(act);
                    // The request runs synchronously on this worker thread, and the parsed bean is
                    // checked for null on the UI thread below.
                    String response = qunLiaoModel.getQunLiaoList(url);
                    QunLiaoListBean qunLiaoList = QunLiaoParse.getInstance().getQunLiaoList(response);
                    //更新ui
                    if (getActivity() != null) {
                        // When the fragment is detached, getActivity is null and the result is
                        // dropped without touching any view.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null parse result or data list ends the refresh and shows the
                                // network error.
                                if (qunLiaoList != null && qunLiaoList.getData() != null) {
                                    dealListUi(qunLiaoList);
                                } else {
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
     * 更新List
     */
    private void dealListUi(QunLiaoListBean qunLiaoList) {
        // A fresh adapter is made for each non-empty load, so a refresh replaces the rows rather
        // than adding them to the previous adapter.
        if (workGroupAdapter != null) {
            workGroupAdapter = null;
            arrayList.clear();
        }
        // arrayList now refers to the server's list, not the cleared one. An empty list leads to
        // the NODATA state, and the listview keeps whatever adapter it already had.
        arrayList = qunLiaoList.getData();
        if (arrayList.size() > 0) {
            if (workGroupAdapter == null) {
                workGroupAdapter = new WorkGroupAdapter(getActivity());
            }
            workGroupAdapter.addData(arrayList);
            listview.setAdapter(workGroupAdapter);
            workGroupAdapter.setState(2);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
        // The pull-to-refresh indicator is ended on both the data and the no-data branch.
        listview.onRefreshComplete();

        if (workGroupAdapter == null) {
            workGroupAdapter = new WorkGroupAdapter(getActivity());
        }
        workGroupAdapter.notifyDataSetChanged();

    }

    /**
     * 搜索
     */
    @OnClick(R.id.iv_search)
    protected void iv_search() {
        // A 200 ms bounce and a click sound start, and the entry screen opens without waiting for
        // the animation to finish.
        YoYo.with(Techniques.BounceIn)
                .duration(200)
                .playOn(iv_search);
        SoundUtils.getInstance().playSounds(act, R.raw.button);
        openActivity(EnterGroupActivity.class);
    }

    /**
     * 监听网络状态
     */
    private boolean changeNet() {
        // Returns true when the network is available. Otherwise it shows the error, ends the
        // refresh indicator, makes a tap on the error layout call getDate again, and returns
        // false.
        boolean flag = true;
        // The loading state is set first and stays until the worker's result replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            listview.onRefreshComplete();
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDate();
                }
            });
            flag = false;
        }
        return flag;
    }

    /**
     * 点击item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        //获取全部数据
        arrayList = workGroupAdapter.getData();
        //跳转到工作群组聊天页面
        if (arrayList.size() >= position) {
            // position includes the pull-to-refresh header row, so position 1 reads element 0 and
            // data row n sits at position n+1.
            final Bundle bundle = new Bundle();
            //群名
            String group_name = arrayList.get(position - 1).getName();
            //群id
            String group_id = arrayList.get(position - 1).getId() + "";
            bundle.putString("name", group_name);
            bundle.putString("group_id", group_id);
            // The group id is turned into a string by concatenation before it goes into the
            // bundle.
            openActivity(getActivity(), CommunicationActivity.class, bundle);
        }
    }


    @Override
    public void onResume() {
        // Reloading on every resume means that coming back from a chat screen refreshes the group
        // list.
        super.onResume();
        //得到群聊数据
        getDate();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLastItemVisible() {

    }

    /**
     * 上拉下拉
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads the whole list; no page number is sent, and onLastItemVisible does
        // nothing.
        getDate();

    }
}
