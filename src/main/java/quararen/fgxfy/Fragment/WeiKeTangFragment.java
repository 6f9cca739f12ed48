/*
 * Shows the Constants.WKT news category as a paged pull-to-refresh list, with an empty layout for
 * the loading, network-error and no-data states. afterView registers the listeners and runs the
 * first load. A pull refresh resets page to 1, and reaching the last item advances page and calls
 * loadMore. Each request runs on its own thread, parses the response into a NewListBean and posts
 * dealListUi to the UI thread, which updates arrayList, danBaseAdapter and the empty layout. A
 * tapped row opens its outside link in a web view when it has one, and otherwise the article
 * detail screen.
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
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.adapter.DanBaseAdapter;
import quararen.fgxfy.bean.NewBean.NewListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.view.EmptyLayout;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class WeiKeTangFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    protected PullToRefreshListView listview;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    private ArrayList<NewListBean.DataBean> arrayList = new ArrayList<>();
    /**
     * A first-page load in dealListUi discards this instance and creates the adapter that is
     * actually set on the list.
     */
    private DanBaseAdapter danBaseAdapter = new DanBaseAdapter(getActivity());
    /**
     * One-based page sent with each request; onRefresh sets it to 1 and onLastItemVisible adds 1
     * before the worker thread reads it.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_wkt;
    }

    @Override
    protected void afterView() {
        listview.setOnItemClickListener(this);
        listview.setOnRefreshListener(this);
        listview.setOnLastItemVisibleListener(this);
        getDate();
    }

    private void getDate() {
        // Nothing is fetched while changeNet reports no network; the error layout's click handler
        // then retries.
        if (changeNet()) {
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Gives the worker thread a Looper; it is quit before loop() at the end,
                            // so the thread ends after the request.
                            Looper.prepare();
                            String url = "http://app.example/api/news/lists";
                            NewModel newModel = new NewModel(getActivity());
                            // Asks for the WKT category at the current page with
                            // Constants.pageSize items, both as strings.
                            String result = newModel.GetAllList(url, Constants.WKT, page + "", Constants.pageSize + "");
                            final NewListBean bean = NewParse.getInstance().getNewList(result);
                            // A null bean, null data or missing activity leads to the error
                            // branch, and with no activity nothing is posted at all.
                            if (bean != null&&bean.getData()!=null && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dealListUi(bean, false);
                                    }
                                });
                            } else if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed first-page fetch ends the refresh indicator and
                                        // shows the network-error state.
                                        listview.onRefreshComplete();
                                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                    }
                                });
                            }
                            Looper.myLooper().quit();
                            Looper.loop();
                        }
                    }
            ).start();
        }


    }

    /**
     * loadMore true means appending a load-more page; false restarts the list with a fresh
     * adapter.
     */
    private void dealListUi(NewListBean bean, boolean loadMore) {
        if (danBaseAdapter != null && !loadMore) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        // arrayList is replaced by this page's data, so onItemClick reads the full row set back
        // from the adapter.
        arrayList = bean.getData();
        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new DanBaseAdapter(getActivity());
            }
            danBaseAdapter.addData(arrayList);
            if (!loadMore) {
                // Only the new adapter from a first-page load is attached; load-more pages go into
                // the attached one.
                listview.setAdapter(danBaseAdapter);
            }
            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            if (danBaseAdapter == null) {
                danBaseAdapter = new DanBaseAdapter(getActivity());
            }
            // An empty load-more page sets state 2 and keeps the current layout; an empty first
            // page sets state 3 and shows NODATA.
            if (loadMore) {
                danBaseAdapter.setState(2);
            } else {
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }
        danBaseAdapter.notifyDataSetChanged();
        // Reached on every path, so each handled page ends the pull-refresh indicator.
        listview.onRefreshComplete();
    }

    /**
     * No network check here; a null bean or detached fragment posts nothing, so dealListUi does
     * not run for that page.
     */
    private void loadMore() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        String url = "http://app.example/api/news/lists";
                        NewModel newModel = new NewModel(getActivity());
                        String result = newModel.GetAllList(url, Constants.WKT, page + "", Constants.pageSize + "");
                        final NewListBean bean = NewParse.getInstance().getNewList(result);
                        if (bean != null && getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    dealListUi(bean, true);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        arrayList = danBaseAdapter.getData();
        // The size check allows positions 1 up to the row count, and position - 1 is the data
        // index; for example, position 1 reads item 0.
        if (arrayList.size() >= position) {
            String outlink = arrayList.get(position - 1).getOutlink();
            // A non-empty outlink opens WebViewActivity with url, zoom "true" and title; an empty
            // one sends the id as a string to DetailArticleActivity.
            if (!TextUtil.isEmpty(outlink)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", outlink);
                bundle.putString("zoom", "true");
                bundle.putString("title", arrayList.get(position - 1).getTitle());
                openActivity(act, WebViewActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", arrayList.get(position - 1).getId() + "");
                openActivity(act, DetailArticleActivity.class, bundle);
            }
        }


    }

    /**
     * Shows the loading state first. With no network it switches to the error state, ends any pull
     * refresh, makes a tap on the layout call getDate again and returns false.
     */
    private boolean changeNet() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            listview.onRefreshComplete();
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDate();
                }
            });
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onLastItemVisible() {
        // Raising page before loadMore means the request after page 1 asks for page 2.
        page++;
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // With page back at 1, getDate's result goes to dealListUi with loadMore false, which
        // rebuilds the adapter and restarts the list.
        page = 1;
        getDate();
    }
}
