/*
 * Shows a paged news list for the Constants.JXS category in a pull-to-refresh list, with an empty
 * layout for the loading, network-error and no-data states. afterView registers the listeners and
 * starts the first load. A pull refresh resets page to 1 and reloads, and reaching the last item
 * advances page and fetches the next one. Each fetch runs on a new thread, parses the response
 * into a NewListBean and posts dealListUi to the UI thread, which is where arrayList and
 * danBaseAdapter change. A row tap opens the item's outside link in a web view, or its article
 * detail screen when there is no link.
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

public class JiangXiSuoFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    protected PullToRefreshListView listview;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    private ArrayList<NewListBean.DataBean> arrayList = new ArrayList<>();
    /**
     * A first-page load in dealListUi drops this instance and builds a new adapter, and that new
     * one is the adapter set on the list.
     */
    private DanBaseAdapter danBaseAdapter = new DanBaseAdapter(getActivity());
    /**
     * One-based page number sent with each request. onRefresh resets it to 1 and onLastItemVisible
     * increments it on the UI thread; the worker threads then read it.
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
        // With no network, changeNet shows the error state and returns false, so no thread starts;
        // tapping the layout then retries.
        if (changeNet()) {
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The worker thread gets its own Looper because code it calls may need
                            // one. The looper is quit before Looper.loop(), so the thread ends after
                            // the request.
                            Looper.prepare();
                            String url = "http://app.example/api/news/lists";
                            NewModel newModel = new NewModel(getActivity());
                            // Requests the JXS category with the current page and
                            // Constants.pageSize, both as strings; for example, page 2 sends "2".
                            String result = newModel.GetAllList(url, Constants.JXS, page + "", Constants.pageSize + "");
                            final NewListBean bean = NewParse.getInstance().getNewList(result);
                            // A null bean or null data list ends the pull refresh and shows the
                            // network error.
                            if (getActivity() != null) {
                                // The result is posted only while the fragment still has an
                                // activity; otherwise it is dropped.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (bean != null && bean.getData() != null) {
                                            dealListUi(bean, false);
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
                    }
            ).start();
        }
    }

    /**
     * loadMore is true for a load-more page and false for a first-page load. A first-page load
     * throws away the old adapter so the list restarts from this page; a load-more page appends to
     * the current adapter.
     */
    private void dealListUi(NewListBean bean, boolean loadMore) {
        if (danBaseAdapter != null && !loadMore) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        // arrayList now refers to this page's data only, so onItemClick reads the rows back from
        // the adapter instead.
        arrayList = bean.getData();
        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new DanBaseAdapter(getActivity());
            }
            danBaseAdapter.addData(arrayList);
            if (!loadMore) {
                // Only a first-page load sets the adapter on the list, since that adapter is new;
                // a load-more page appends to the one already attached.
                listview.setAdapter(danBaseAdapter);
            }
            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            if (danBaseAdapter == null) {
                danBaseAdapter = new DanBaseAdapter(getActivity());
            }
            // An empty load-more page sets adapter state 2 and leaves the empty layout as it is;
            // an empty first page sets state 3 and shows NODATA.
            if (loadMore) {
                danBaseAdapter.setState(2);
            } else {
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }
        danBaseAdapter.notifyDataSetChanged();
        // Runs on every path here, so the pull-refresh indicator ends once the page is handled.
        listview.onRefreshComplete();
    }

    /**
     * Fetches the page that onLastItemVisible just advanced to, with no network check. When the
     * bean is null or the fragment has no activity, nothing is posted and dealListUi is not
     * called.
     */
    private void loadMore() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        String url = "http://app.example/api/news/lists";
                        NewModel newModel = new NewModel(getActivity());
                        String result = newModel.GetAllList(url, Constants.JXS, page + "", Constants.pageSize + "");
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
        // Rows come from the adapter, which holds what addData received, not from the last page
        // left in arrayList.
        arrayList = danBaseAdapter.getData();
        if (arrayList.size() >= position) {
            // position - 1 maps the list position to a data index; for example, position 3 reads
            // item 2. The size check above lets positions up to the row count through.
            String outlink = arrayList.get(position - 1).getOutlink();
            // A non-empty outlink opens WebViewActivity with url, zoom "true" and title; otherwise
            // DetailArticleActivity gets the item id as a string.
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
     * Sets the loading state first, then switches to the no-network state and ends a pull refresh
     * if the check fails.
     */
    private boolean changeNet() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            listview.onRefreshComplete();
            // Tapping the error layout retries getDate, which checks the network again.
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
        // The page is advanced before loadMore reads it, so after page 1 the first trigger
        // requests page 2.
        page++;
        loadMore();

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // getDate's result goes through dealListUi with loadMore false, which replaces the adapter
        // and restarts the list from page 1.
        page = 1;
        getDate();
    }
}
