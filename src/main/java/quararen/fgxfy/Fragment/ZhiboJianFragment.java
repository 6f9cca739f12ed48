/*
 * Shows a paged list parsed as ZhiBoJianBean from the news list request made with Constants.ZBJ.
 * afterView and pull-down refresh fetch page 1, and reaching the last row increments page and
 * loads the next page. Fetches run on worker threads and post the parsed bean to the UI thread.
 * There DealListUi builds a new adapter or adds to the current one, and moves the empty layout
 * between loading, error, no-data and hidden. Tapping a row opens the article detail screen by its
 * id.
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

import quararen.fgxfy.Constants.Constants;
import quararen.fgxfy.R;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.adapter.ZhiBoJianAdapter;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.bean.NewBean.ZhiBoJianBean;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.view.EmptyLayout;

public class ZhiboJianFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    protected PullToRefreshListView listview;

    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;

    /**
     * Null until the first non-empty result; it is rebuilt on fresh loads and kept on load-more.
     */
    private ZhiBoJianAdapter zhiboJianAdapter;
    private ArrayList<ZhiBoJianBean.DataBean> arrayList = new ArrayList<ZhiBoJianBean.DataBean>();
    /**
     * The page sent with each request. Refresh resets it to 1 and each bottom reach adds 1 before
     * loading, so two bottom reaches after a refresh request pages 2 and then 3.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_zbj;
    }

    @Override
    protected void afterView() {
        listview.setOnItemClickListener(this);
        listview.setOnLastItemVisibleListener(this);
        listview.setOnRefreshListener(this);
        // The first load starts as soon as the views are bound.
        getDate();
    }

    /**
     * 获取数据
     */
    private void getDate() {
        if (changeNet() == true) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The looper is quit before Looper.loop at the end, so the worker thread ends
                    // after the post.
                    Looper.prepare();
                    String url = "http://app.example/api/news/lists";
                    NewModel newModel = new NewModel(getActivity());
                    String response = newModel.GetAllList(url, Constants.ZBJ, page + "", Constants.pageSize + "");
                    // The request matches the other news lists, but the response is parsed with
                    // getZhiboJianList into this fragment's own bean type.
                    final ZhiBoJianBean zhiBoJianBean = NewParse.getInstance().getZhiboJianList(response);
                    // Only a bean with data is passed on; otherwise the refresh ends with the
                    // network error.
                    if (zhiBoJianBean != null && zhiBoJianBean.getData() != null && getActivity() != null) {
                        //更新ui
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DealListUi(zhiBoJianBean, false);
                            }
                        });
                    } else if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listview.onRefreshComplete();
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

    /**
     * 监听网络状态
     */
    private boolean changeNet() {
        // Returns true when the network is up. Otherwise it shows the error layout, ends the
        // refresh indicator and makes a tap on the layout call getDate again, then returns false.
        boolean flag = true;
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
     * 显示内容
     */
    private void DealListUi(ZhiBoJianBean zhiBoJianBean, boolean loadMore) {
        // A fresh load drops the adapter so that a new one is built and set below; load-more keeps
        // the current adapter and adds to it.
        if (zhiboJianAdapter != null && !loadMore) {
            zhiboJianAdapter = null;
            arrayList.clear();
        }
        arrayList = zhiBoJianBean.getData();
        // With null data (a load-more page) nothing changes.
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                if (zhiboJianAdapter == null) {
                    zhiboJianAdapter = new ZhiBoJianAdapter(getActivity());
                }
                zhiboJianAdapter.addData(arrayList);
                // Reattaching only on a fresh load keeps the list's scroll position while
                // load-more adds rows.
                if (!loadMore) {
                    listview.setAdapter(zhiboJianAdapter);
                }
                zhiboJianAdapter.notifyDataSetChanged();
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

            } else {
                if (zhiboJianAdapter == null) {
                    zhiboJianAdapter = new ZhiBoJianAdapter(act);
                }
                // An empty load-more page only changes the adapter state; an empty fresh load also
                // shows the no-data layout.
                if (loadMore) {
                    zhiboJianAdapter.setState(2);
                } else {
                    zhiboJianAdapter.setState(3);
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                }
            }
            zhiboJianAdapter.notifyDataSetChanged();
            listview.onRefreshComplete();
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {

        // This skips changeNet, so there is no network check or loading layout, and a null parse
        // result posts nothing to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/news/lists";
                NewModel newModel = new NewModel(getActivity());
                String response = newModel.GetAllList(url, Constants.ZBJ, page + "", Constants.pageSize + "");
                final ZhiBoJianBean fyzhiBoJianBean = NewParse.getInstance().getZhiboJianList(response);
                if (fyzhiBoJianBean != null && getActivity() != null) {
                    //更新ui
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DealListUi(fyzhiBoJianBean, true);
                        }
                    });
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * 点击item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        arrayList = zhiboJianAdapter.getData();
        // position counts the header row, so position 1 reads element 0 of the adapter's data.
        if (arrayList.size() >= position) {
            final Bundle bundle = new Bundle();
            bundle.putString("id", arrayList.get(position - 1).getId() + "");
            openActivity(act, DetailArticleActivity.class, bundle);
        }
    }

    @Override
    public void onLastItemVisible() {
        page++;
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Going back to page 1 means DealListUi, called with loadMore false, replaces the list
        // with the first page.
        page = 1;
        getDate();
    }
}
