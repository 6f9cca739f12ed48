/*
 * Tests the study tab of the main screen and, in a bare FragmentActivity host, three of its list
 * fragments. The static helpers are shared: main signs in and opens MainActivity with permissions
 * granted, list and adapter reach the rows behind a PullToRefreshListView and its header wrapper,
 * waitRows waits for a data-row count, and tap clicks a row and asserts which activity it starts.
 * failedRefreshesEnd checks the refresh failure cases for one page. Paging and refresh are driven
 * by calling a page's listener methods directly rather than by scrolling.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import quararen.fgxfy.Fragment.DjtFragment;
import quararen.fgxfy.Fragment.TouPiaoFragment;
import quararen.fgxfy.Fragment.ZaiXianCeShiFragment;
import quararen.fgxfy.Fragment.ZhiboJianFragment;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.MainActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.activity.ZaiXianLianXiActivity;
import quararen.fgxfy.adapter.ListBaseAdapter;
import quararen.fgxfy.bean.NewBean.NewListBean;

/** Job 13: the study tab (DjtFragment) with its four pages, and the two fragments no screen hosts. */
public class StudyTabTest extends AppTestBase {

    /**
     * The same five runtime permissions as the other tests, as strings for grantPermissions.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    /** Signs in and opens the main screen as the launcher does once someone is signed in. */
    static MainActivity main(String user, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        signIn(user, password);
        MainActivity main = launch(MainActivity.class);
        // The main screen counts as ready once its home fragment, tagged fgxf_FRAGMENT, is added.
        waitFor("the home tab", () -> main.getSupportFragmentManager().findFragmentByTag("fgxf_FRAGMENT") != null);
        return main;
    }

    static ListView list(android.view.View root) {
        // The id names the pull-to-refresh wrapper; getRefreshableView returns the ListView inside
        // it.
        return ((PullToRefreshListView) root.findViewById(R.id.listview)).getRefreshableView();
    }

    /** The rows' adapter behind the pull-to-refresh list's header, or null before the first answer. */
    static ListBaseAdapter adapter(ListView list) {
        // The list carries a header view, so its adapter is a HeaderViewListAdapter and the rows'
        // own adapter is the one it wraps.
        return list.getAdapter() == null ? null : (ListBaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static void waitRows(ListView list, int rows) {
        // Counts data rows through getDataSize, so header and footer views are left out.
        waitFor(rows + " rows", () -> adapter(list) != null && adapter(list).getDataSize() == rows);
    }

    static Intent started() {
        Intent[] intent = new Intent[1];
        // Takes the next started Intent off the application shadow's queue, so each started
        // activity is read once.
        waitFor("an activity to start", () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    static Intent tap(ListView list, int position, Class<?> opens) {
        // No view is passed. Positions count the header at 0, so position n is data row n - 1:
        // position 2 is checked against getItem(1).
        list.performItemClick(null, position, position);
        Intent intent = started();
        assertEquals(opens.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Pulls the page's list down, offline and then with the backend down: each refresh ends, with the network error. */
    static void failedRefreshesEnd(View page) {
        PullToRefreshListView ptr = page.findViewById(R.id.listview);
        View error = page.findViewById(R.id.emptyLayout);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Clearing the active network makes the page see no connection for the first pull; the
        // saved NetworkInfo is restored before the backend-down case.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeTabTest.pull(ptr);
        // Pages without an emptyLayout only need the refresh to stop; pages with one must also
        // show the network error text.
        waitFor("the offline refresh to end", () -> !ptr.isRefreshing() && (error == null || texts(error).equals("网络错误，点击重试\n")));
        shadowOf(cm).setActiveNetworkInfo(network);
        HomeTabTest.failedPullEnds(ptr, error);
    }

    @Test
    public void studyTabListsPageRefreshAndOpen() {
        MainActivity main = main("zhangsan", "123456");
        // Clicking the second tab's layout switches to the study tab, which is found by its
        // djt_FRAGMENT tag once its view exists.
        main.findViewById(R.id.tab2_layout).performClick();
        DjtFragment[] tab = new DjtFragment[1];
        waitFor("the study tab", () -> (tab[0] = (DjtFragment) main.getSupportFragmentManager().findFragmentByTag("djt_FRAGMENT")) != null
                && tab[0].getView() != null);
        DjtFragment djt = tab[0];
        assertEquals("讲习所\n微课堂\n直播间\n在线投票\n", texts(djt.getView().findViewById(R.id.indicator)));
        assertEquals(4, ((ViewPager) djt.getView().findViewById(R.id.viewpage)).getAdapter().getCount());

        // lecture hall (24), micro-class (16), live room (17): 7 rows a page, then the rest
        int[] all = {9, 9, 8};
        // Each of the first three pages first shows 7 rows, then one load-more raises it to
        // all[i].
        for (int i = 0; i < 3; i++) {
            Fragment page = djt.viewPagerAdapter.getItem(i);
            ListView list = list(page.getView());
            waitRows(list, 7);
            ((PullToRefreshBase.OnLastItemVisibleListener) page).onLastItemVisible();
            waitRows(list, all[i]);
        }
        Fragment hall = djt.viewPagerAdapter.getItem(0);
        ListView list = list(hall.getView());
        ListBaseAdapter rows = adapter(list);
        ((PullToRefreshBase.OnLastItemVisibleListener) hall).onLastItemVisible();
        // Another load-more on the lecture hall past its last page leaves the adapter in state 2,
        // which the wait takes as the end of the list.
        waitFor("the end of the list", () -> rows.getState() == 2);
        ((PullToRefreshBase.OnRefreshListener<ListView>) hall).onRefresh(null);
        // The refresh replaces the adapter, so comparing it against the old one proves the 7 rows
        // come from a new first page.
        waitFor("page 1 again", () -> adapter(list) != rows && adapter(list).getDataSize() == 7);
        assertTrue(texts(list), texts(list).contains("讲习所：党课直播专题（外链）\n"));

        // Row 1 is an out-link item and opens WebViewActivity with url and zoom extras; row 2 is
        // an article and opens by its id.
        Intent outlink = tap(list, 1, WebViewActivity.class);
        assertEquals("http://app.example/page/outlink.html?id=24", outlink.getStringExtra("url"));
        assertEquals("true", outlink.getStringExtra("zoom"));
        Intent article = tap(list, 2, DetailArticleActivity.class);
        assertEquals(((NewListBean.DataBean) adapter(list).getItem(1)).getId() + "", article.getStringExtra("id"));

        // votes (the last title): title, times and picture; a vote opens its own page
        android.view.ViewGroup titles = (android.view.ViewGroup) djt.getView().findViewById(R.id.indicator);
        ((android.view.ViewGroup) titles.getChildAt(0)).getChildAt(3).performClick();
        // Child 3 of the indicator's tab strip is the fourth title, which selects pager page 3.
        assertEquals(3, ((ViewPager) djt.getView().findViewById(R.id.viewpage)).getCurrentItem());
        ListView votes = list(djt.viewPagerAdapter.getItem(3).getView());
        waitRows(votes, 2);
        String shown = texts(votes);
        // The start time is checked only by its prefix, the year.
        assertTrue(shown, shown.contains("优秀共产党员评选投票") && shown.contains("支部活动满意度调查") && shown.contains("开始：2017-"));
        Intent vote = tap(votes, 2, WebViewActivity.class);
        assertEquals("https://app.example/index/vote/index.html?id=2", vote.getStringExtra("url"));
        assertEquals("支部活动满意度调查", vote.getStringExtra("title"));

        // Each of the four pages must end both of its failed refreshes.
        for (int i = 0; i < 4; i++) failedRefreshesEnd(djt.viewPagerAdapter.getItem(i).getView());
    }

    /** Rule: a vote opens without a sign-in too (no user kept). */
    @Test
    public void voteOpensSignedOut() {
        // A plain FragmentActivity hosts the fragment with no user signed in;
        // executePendingTransactions runs the add at once so getView is ready.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TouPiaoFragment votes = new TouPiaoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, votes).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        ListView list = list(votes.getView());
        waitRows(list, 2);
        // Position 1 is the first vote, whose id is 1.
        assertEquals("https://app.example/index/vote/index.html?id=1", tap(list, 1, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void liveRoomAndTestMenuWorkInAHost() {
        signIn("zhangsan", "123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZhiboJianFragment live = new ZhiboJianFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        ListView list = list(live.getView());
        waitRows(list, 7);
        assertTrue(texts(list), texts(list).contains("直播回放：党课第一讲\n"));
        // Selecting row 6 scrolls the list down before the load-more, so the check afterwards
        // shows the added row does not move the list back to the top.
        list.setSelection(6);
        idle(100);
        live.onLastItemVisible();
        waitRows(list, 8);
        idle(100);
        assertTrue("the list stays where it was", list.getFirstVisiblePosition() > 0);
        list.setSelection(0); // back to the top, where a pull starts
        idle(100);
        // The first live-room row opens an article with id 4.
        assertEquals("4", tap(list, 1, DetailArticleActivity.class).getStringExtra("id"));
        failedRefreshesEnd(live.getView());
        backend.Backend.start(); // back up for the test menu

        ZaiXianCeShiFragment menu = new ZaiXianCeShiFragment();
        // replace swaps the live-room fragment out of the same host for the test menu.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, menu).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        ListView entries = list(menu.getView());
        idle(100);
        assertEquals("在线投票\n", texts(entries));
        // The single menu entry starts ZaiXianLianXiActivity with the entry's title; the test then
        // launches that Intent itself to reach the vote list.
        Intent votes = tap(entries, 1, ZaiXianLianXiActivity.class);
        assertEquals("在线投票", votes.getStringExtra("title"));
        ZaiXianLianXiActivity voteList = launch(ZaiXianLianXiActivity.class, votes);
        ListView rows = list(voteList.findViewById(android.R.id.content));
        waitRows(rows, 2);
        // The vote url here is built on a different host from the one the vote page of the study
        // tab uses, as the two asserts show.
        assertEquals("https://api.example/index/vote/index.html?id=2", tap(rows, 2, WebViewActivity.class).getStringExtra("url"));
    }
}
