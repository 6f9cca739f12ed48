/*
 * Shows a paged list of news items for one channel whose id and title come from the launch bundle.
 * The first view and each pull-to-refresh reset page to 1 and fetch on a worker thread through
 * NewModel and NewParse. The parsed bean is then posted to DealListUi on the UI thread. Reaching
 * the last row raises page and fetches the next page the same way, appending rows. page, arrayList
 * and danBaseAdapter are shared by these paths, and a row tap reads the adapter's data to open a
 * web page or an article screen.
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

import quararen.fgxfy.Constants.Constants;
import quararen.fgxfy.R;
import quararen.fgxfy.adapter.DanBaseAdapter;
import quararen.fgxfy.bean.NewBean.NewListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;
import quararen.fgxfy.view.TimerSelector.TextUtil;

/**
 * The three listener roles are all registered on listView in afterView, so this activity handles
 * refresh, paging and taps itself.
 */
public class ChannelActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    protected  PullToRefreshListView listView;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    @Bind(R.id.tv_title)
    protected TextView tv_title;
    private DanBaseAdapter danBaseAdapter;
    private ArrayList<NewListBean.DataBean> arrayList = new ArrayList<NewListBean.DataBean>();
    /**
     * 1-based page number sent with each request: reset to 1 by onRefresh and raised by one before
     * each loadMore.
     */
    private int page = 1;
    /**
     * Without a bundle both stay null, so the title is empty and requests are built with a null
     * channel id.
     */
    String chanel_id,name;

    @Override
    protected int getContentViewId() {
        return  R.layout.activity_channel;
    }

    @Override
    protected void afterInject() {
        super.afterInject();
        if(bundle != null){
            chanel_id = bundle.getString("chanel_id");
            name = bundle.getString("name");
        }
    }
    @Override
    protected void afterView() {
        tv_title.setText(name);

        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);

        // First load of page 1 once the views are bound.
        getDate();
    }
    private void getDate() {
        // changeNet shows the loading state, and returns false with no network, in which case no
        // thread is started.
        if(changeNet()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker needs a Looper so ToastUtil can be called from it. The looper is
                    // quit first, so Looper.loop() returns and the thread ends after a request.
                    Looper.prepare();
                    String url = "http://news.example/api/news/lists";

                    NewModel newModel = new NewModel(act);
                    // page and Constants.pageSize are sent as strings built by concatenation, such
                    // as "2" for page 2.
                    String result = newModel.GetAllList(url,chanel_id,""+page,""+ Constants.pageSize);

                    final NewListBean bean = NewParse.getInstance().getNewList(result);

                    // A reply whose data is null shows the server message instead of changing the
                    // list. It, or a reply that cannot be parsed at all, ends the refresh and shows
                    // the network error state.
                    if(bean!= null && bean.getData()!= null){
                        // Views may only be changed on the UI thread, so the result is posted
                        // there.
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DealListUi(bean,false);
                            }
                        });

                    }else{
                        if(bean != null){
                            ToastUtil.show(act,bean.getMsg());
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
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
     * With loadMore false the adapter is dropped and rebuilt, so the list holds only this page;
     * with loadMore true the new rows are appended to the existing adapter. A null or empty page
     * gives state 3 and the NODATA layout on a first load, but only state 2 on a load-more,
     * leaving earlier rows in place. Both paths end the pull-to-refresh animation.
     */
    private void DealListUi( NewListBean bean,boolean loadMore) {
        if (danBaseAdapter != null && !loadMore) {
            danBaseAdapter = null;
            if(arrayList != null){
                arrayList.clear();
            }

        }

        // arrayList now points at this page's rows only, not at everything the adapter shows.
        arrayList = bean.getData();
        if(arrayList != null && arrayList.size() > 0){
            if(danBaseAdapter == null){
                danBaseAdapter = new DanBaseAdapter(act);
            }
            danBaseAdapter.addData(arrayList);
            if(!loadMore){
                // Only a first-page load attaches the new adapter; an append keeps the one already
                // on the list.
                listView.setAdapter(danBaseAdapter);
            }
            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }else{
            // An empty page still needs an adapter object to carry the state value.
            if(danBaseAdapter == null){
                danBaseAdapter = new DanBaseAdapter(act);
            }
            if(loadMore){
                danBaseAdapter.setState(2);
            }else{
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }
        danBaseAdapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }
    /**
     * Returns true when a network is available. Otherwise it shows the error state and makes a tap
     * on the empty layout call getDate again, which repeats this check.
     */
    private boolean changeNet() {
        boolean flag = true;
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if(!NetWorkHelper.isNetworkAvailable(act)){
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            listView.onRefreshComplete();
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDate();
                }
            });
            flag = false;
        }
        return  flag;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are read from the adapter, since arrayList may hold only the last page fetched.
        arrayList = danBaseAdapter.getData();
        if(arrayList.size() >= position){
            // Index position-1 is read, so position 1 is the first item: tapping position 3 opens
            // item 2.
            String outlink = arrayList.get(position-1).getOutlink();
            // A non-empty outlink opens it in WebViewActivity with its title and zoom set to
            // "true"; otherwise the item id goes to DetailArticleActivity.
            if(!TextUtil.isEmpty(outlink)){
                Bundle bundle = new Bundle();
                bundle.putString("url",outlink);
                bundle.putString("zoom","true");
                bundle.putString("title",arrayList.get(position-1).getTitle());
                openActivity(act,WebViewActivity.class,bundle);
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("id",""+arrayList.get(position-1).getId());
                openActivity(act,DetailArticleActivity.class,bundle);
            }
        }
    }
    @Override
    public void onLastItemVisible() {
        // Raised before the request, so from page 1 the next call asks for page 2.
        page++;
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Back to the first page so DealListUi replaces the rows rather than appending.
        page = 1;
        getDate();
    }

    /**
     * Fetches the current page from the same endpoint as getDate, but without the network check or
     * loading state, and appends it.
     */
    private void loadMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://news.example/api/news/lists";

                NewModel newModel = new NewModel(act);
                String result = newModel.GetAllList(url,chanel_id,""+page,""+ Constants.pageSize);

                final NewListBean newListBean = NewParse.getInstance().getNewList(result);

                // Any parsed reply is handed on. DealListUi takes a null data list as an empty
                // page.
                if(newListBean != null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DealListUi(newListBean,true);
                        }
                    });

                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }
}
