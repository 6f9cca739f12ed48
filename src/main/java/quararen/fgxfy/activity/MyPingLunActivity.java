/*
 * Shows the user's own comments page by page in a pull-to-refresh list, and a tap opens the
 * article's detail. afterView registers the listeners and runs getDate for page 1. Pulling down
 * resets page to 1 and calls getDate again, while reaching the last item raises page and calls
 * loadMore. Both fetch on a worker thread and hand the parsed bean to the UI thread, where
 * DealListUi either replaces or appends the adapter's rows. The page counter, the adapter's state
 * and isLoadingMore are shared by these paths and keep load-more requests to one at a time.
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
import quararen.fgxfy.adapter.MyPingLunAdapter;
import quararen.fgxfy.bean.NewBean.MyPingLunListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.NetWorkHelper;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.EmptyLayout;

public class MyPingLunActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    protected PullToRefreshListView listView;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    @Bind(R.id.tv_title)
    protected TextView tv_title;
    private MyPingLunAdapter danBaseAdapter;
    /**
     * Holds the latest page returned by the server, not the whole list; onItemClick reloads it
     * from the adapter before indexing.
     */
    private ArrayList<MyPingLunListBean.DataBean> arrayList = new ArrayList<>();
    @Override
    protected int getContentViewId() {
        return R.layout.activity_pinglun;
    }

    /**
     * Page number sent with every request. It starts at 1, is raised before each load-more and is
     * lowered again if that load fails.
     */
    private int page = 1 ;
    /**
     * True while a load-more request is out; no other starts until its reply is handled.
     */
    private boolean isLoadingMore = false;
    @Override
    protected void afterView() {
        listView.setOnItemClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        getDate();
    }

    /**
     * Fetches only when changeNet finds a network; otherwise the error view and its retry listener
     * stay in place.
     */
    private void getDate() {
        if (changeNet()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker prepares a Looper so code running here can post to a Handler;
                    // it is quit before Looper.loop(), so this thread ends after the request.
                    Looper.prepare();
                    String url ="http://api.app-host.example/api/ucenter/comment";
                    NewModel newModel=new NewModel(act);
                    String data = newModel.myPingLun(url,""+page);
                    final MyPingLunListBean bean= NewParse.getInstance().getMyPingLunList(data);
                    if (bean!=null&&bean.getData() != null) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A code of 1 marks success; any other code shows the server's
                                // message and the network error view.
                                if (bean.getCode()==1){
                                    DealListUi(bean, false);
                                }else {
                                    ToastUtil.show(act,bean.getMsg());
                                    listView.onRefreshComplete();
                                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                }

                            }
                        });
                    } else {
                        // A null bean or null data ends the refresh and shows the network error.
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
     * Puts a page into the list. With isLoadMore false, the old adapter and rows are dropped so
     * the page replaces them; with true, the rows are appended to the existing adapter. An empty
     * or null page on load-more sets state 2, which onLastItemVisible reads as the end of the
     * list. On a first load it sets state 3 and shows the no-data view.
     */
    private void DealListUi(MyPingLunListBean bean, boolean isLoadMore) {
        if (danBaseAdapter != null && isLoadMore == false) {
            danBaseAdapter = null;
            arrayList.clear();
        }
        arrayList = bean.getData();
        if (arrayList != null && arrayList.size() > 0) {
            if (danBaseAdapter == null) {
                danBaseAdapter = new MyPingLunAdapter(act);
            }
            danBaseAdapter.addData(arrayList);

            // Only a fresh adapter needs attaching; appended rows just need the change notice.
            if (isLoadMore == false) {
                listView.setAdapter(danBaseAdapter);
            }
            danBaseAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            if (danBaseAdapter == null) {
                danBaseAdapter = new MyPingLunAdapter(act);
            }
            if (isLoadMore == true) {
                danBaseAdapter.setState(2);
            } else {
                danBaseAdapter.setState(3);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            }
        }
        danBaseAdapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    /**
     * Shows the loading view first, so a true result leaves it showing until DealListUi or the
     * error branch replaces it.
     */
    private boolean changeNet() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        boolean bnet = true;
        if (!NetWorkHelper.isNetworkAvailable(act)) {
            listView.onRefreshComplete();
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            bnet = false;

            // Tapping the error view retries the load, with page left as it is.
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDate();
                }
            });
        }
        return bnet;
    }
    /**
     * Fetches the page number that onLastItemVisible has already raised; if the request fails, the
     * final UI-thread task rolls the number back.
     */
    private void loadMore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url ="http://api.app-host.example/api/ucenter/comment";
                NewModel newModel=new NewModel(act);
                String data = newModel.myPingLun(url,""+page);
                final MyPingLunListBean bean = NewParse.getInstance().getMyPingLunList(data);
                // Unlike getDate, a null data list is not filtered here, so DealListUi gets the
                // bean even when getData() returns null and takes it as an empty page.
                if (bean != null&&bean.getCode()==1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DealListUi(bean, true);
                        }
                    });
                }else if (bean != null) {
                    ToastUtil.show(act,bean.getMsg());
                }
                // Posted after the success task, so on the UI thread DealListUi runs before
                // isLoadingMore is cleared.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed page is asked for again at the next end of the list.
                        if (bean == null || bean.getCode() != 1) {
                            page--;
                        }
                        isLoadingMore = false;
                    }
                });
                Looper.myLooper().quit();
                Looper.loop();// 进入loop中的循环，查看消息队列
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        arrayList = danBaseAdapter.getData();
        // The list position is one past the row index, so position 1 opens row 0; positions past
        // the last row are ignored.
        if (arrayList.size()>position-1) {
            bundle.putString("id", arrayList.get(position - 1).getAid() + "");
            openActivity(act, DetailArticleActivity.class, bundle);
        }
    }
    @Override
    public void onLastItemVisible() {
        // One load at a time, and none once an empty page has marked the end (state 2).
        if (isLoadingMore || danBaseAdapter == null || danBaseAdapter.getState() == 2) {
            return;
        }
        isLoadingMore = true;
        // Raised before the request so that loadMore asks for the next page, for example going
        // from 1 to 2.
        page++;
        loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes getDate fetch the first page again, and DealListUi then replaces
        // the rows.
        page = 1;
        getDate();
    }
}
