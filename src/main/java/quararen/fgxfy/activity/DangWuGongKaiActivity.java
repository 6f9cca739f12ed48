/*
 * Shows a paged news list for the channel id and title passed in the launch bundle, reusing the
 * channel layout and list endpoint. afterView and pull-to-refresh load page 1 on a worker thread
 * and post the parsed result to DealListUi, which replaces the rows. Reaching the last row raises
 * page and appends the next page the same way. page, arrayList and danBaseAdapter are shared by
 * these paths, and a tapped row opens either its outside link in a web view or the article detail
 * screen.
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
 * Acts as its own refresh, last-item and tap listener, all set on listView in afterView.
 */
public class DangWuGongKaiActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    protected  PullToRefreshListView listView;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    @Bind(R.id.tv_title)
    protected TextView tv_title;
    private DanBaseAdapter danBaseAdapter;
    private ArrayList<NewListBean.DataBean> arrayList = new ArrayList<NewListBean.DataBean>();
    /**
     * Page requested next: 1 after a refresh, raised by one for each load-more.
     */
    private int page = 1;
    /**
     * Stay null if no bundle was passed; name becomes the title and chanel_id goes into every
     * request.
     */
    String chanel_id,name;

    @Override
    protected int getContentViewId() {
        // Shares the channel screen's layout, so the same view ids are bound.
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

        // Initial load of the first page.
        getDate();
    }
    private void getDate() {
        // No thread is started when changeNet finds no network.
        if(changeNet()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // prepare() lets ToastUtil run on this worker. The looper is quit first, so the
                    // loop() that follows returns and the thread ends.
                    Looper.prepare();
                    String url = "http://news.example/api/news/lists";

                    NewModel newModel = new NewModel(act);
                    // page and Constants.pageSize go out as strings, such as "1" and the page
                    // size.
                    String result = newModel.GetAllList(url,chanel_id,""+page,""+Constants.pageSize);

                    final NewListBean bean = NewParse.getInstance().getNewList(result);

                    // The list is only touched when data is present. Otherwise the refresh ends and
                    // the network error state shows.
                    if(bean!= null && bean.getData()!= null){
                        // DealListUi changes views, so it must run on the UI thread.
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DealListUi(bean,false);
                            }
                        });

                    }else{
                        if(bean != null){
                            // The server message is shown only when the reply parsed.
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
     * loadMore false rebuilds the adapter from this page alone; true appends to the current
     * adapter. An empty or null page sets state 3 and the NODATA layout on a first load, or state
     * 2 on a load-more, keeping earlier rows. The refresh animation always ends here.
     */
    private void DealListUi( NewListBean bean,boolean loadMore) {
        if (danBaseAdapter != null && !loadMore) {
            danBaseAdapter = null;
            if(arrayList != null){
                arrayList.clear();
            }

        }

        // Holds just this page's rows from here on.
        arrayList = bean.getData();
        if(arrayList != null && arrayList.size() > 0){
            if(danBaseAdapter == null){
                danBaseAdapter = new DanBaseAdapter(act);
            }
            danBaseAdapter.addData(arrayList);
            if(!loadMore){
                // A fresh adapter is attached only on a first-page load.
                listView.setAdapter(danBaseAdapter);
            }
            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }else{
            // Even an empty page needs an adapter to receive the state value.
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
     * With no network this shows the error state, ends any refresh and makes a tap on the empty
     * layout retry getDate; it returns false then and true otherwise.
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
        // The adapter's data covers every loaded page, unlike arrayList after a load.
        arrayList = danBaseAdapter.getData();
        if(arrayList.size() >= position){
            // Index position-1 is read, so position 1 maps to the first item; position 4 opens
            // item 3.
            String outlink = arrayList.get(position-1).getOutlink();
            // With an outlink, WebViewActivity gets url, title and zoom "true"; without one, only
            // the id is sent to DetailArticleActivity.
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
        // Incremented first, so page 1 leads to a request for page 2.
        page++;
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarts from page 1 so the rows are replaced, not appended.
        page = 1;
        getDate();
    }

    /**
     * Appends the current page from the same endpoint, skipping changeNet and the loading state.
     */
    private void loadMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://news.example/api/news/lists";

                NewModel newModel = new NewModel(act);
                String result = newModel.GetAllList(url,chanel_id,""+page,""+Constants.pageSize);

                final NewListBean newListBean = NewParse.getInstance().getNewList(result);

                // Unlike getDate, a reply with null data is passed on. DealListUi takes it as an
                // empty page.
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
