/*
 * Drives the channel news list screens through their pull-to-refresh list. Each list pages in a
 * first page of 7 rows and a second of 1 by scrolling to the end, reaches the adapter's no-more
 * state, opens rows and refreshes. Helpers build the channel intent, unwrap the app's
 * ListBaseAdapter from the header-wrapping adapter, and replay a user's scroll by selecting,
 * measuring and laying out the list. The last test covers an empty channel and a missing network
 * through the ConnectivityManager shadow, including the tap on the error view that retries the
 * load.
 */
package quararen.fgxfy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.*;
import android.view.*;
import android.widget.*;
import backend.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.robolectric.*;
import quararen.fgxfy.activity.*;
import quararen.fgxfy.adapter.ListBaseAdapter;
import quararen.fgxfy.bean.NewBean.NewListBean;

/** Job 5: the channel news lists (ChannelActivity, JiaoDianXinWenActivity, DangWuGongKaiActivity). */
public class NewsListTest extends AppTestBase {

    static Intent channel(Class<?> screen, String id, String name) {
        // The key chanel_id is used as spelled, the same key that the party home tab's started
        // intents carry.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("chanel_id", id).putExtra("name", name);
    }

    static PullToRefreshListView ptr(Activity screen) {
        return screen.findViewById(R.id.listview);
    }

    static ListBaseAdapter adapter(ListView list) {
        // The list wraps its adapter in a HeaderViewListAdapter for the pull header and footer, so
        // the app's adapter must be unwrapped; any other adapter type fails the cast.
        return (ListBaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** A user's scroll of the list to the given position. */
    static void scrollTo(ListView list, int position) {
        list.setSelection(position);
        // Measuring and laying out again at the list's own size makes it build the child views for
        // the new selection, which setSelection alone leaves undone.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** A user's scroll to the end of the list: the last row shows and the scroll comes to rest. */
    static void scrollToTheEnd(PullToRefreshListView ptr) {
        ListView list = ptr.getRefreshableView();
        // The last data row is the count minus one minus the footers; for example 9 items with one
        // footer select position 7.
        scrollTo(list, list.getCount() - 1 - list.getFooterViewsCount());
        // With the last row visible, an idle scroll state makes the library call its last-item
        // listener, which is how the next page is requested.
        ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The screen's list of 8 rows: the first page of 7, the second of 1, then the no-more state; opens the first row. */
    private static void pagesToTheEndAndOpensARow(Activity screen, String firstTitle) {
        ListView list = ptr(screen).getRefreshableView();
        waitFor("the first page", () -> HomeTabTest.rows(list) == 7);
        assertEquals(View.GONE, screen.findViewById(R.id.emptyLayout).getVisibility());
        scrollToTheEnd(ptr(screen));
        waitFor("the second page", () -> HomeTabTest.rows(list) == 8);
        scrollToTheEnd(ptr(screen));
        // A second scroll with no more pages turns the adapter state to 2, the state these waits
        // treat as the end; the row count stays 8.
        waitFor("the end of the list", () -> adapter(list).getState() == 2);
        assertEquals(8, HomeTabTest.rows(list));
        scrollTo(list, 0);
        assertTrue(texts(HomeTabTest.rowView(list, 1)).startsWith(firstTitle + "\n"));
        list.performItemClick(HomeTabTest.rowView(list, 1), 1, 0); // position 0: the pull header
        // The started article id must equal the adapter's first item id, so list position 1 maps
        // to data index 0.
        assertEquals(String.valueOf(((NewListBean.DataBean) adapter(list).getItem(0)).getId()),
                HomeTabTest.started(DetailArticleActivity.class).getStringExtra("id"));
    }

    @Test
    public void channelListPagesRefreshesAndOpensArticlesAndOutlinks() {
        ChannelActivity screen = launch(ChannelActivity.class, channel(ChannelActivity.class, "4", "党建动态"));
        assertEquals("党建动态", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ListView list = ptr(screen).getRefreshableView();
        waitFor("the first page", () -> HomeTabTest.rows(list) == 7);
        // the outlink row (article 2, clicked 5 times): the tap opens the page and counts a click
        View outlink = HomeTabTest.rowView(list, 2);
        // The row text doubles as the failure message, so a mismatch shows what the row held.
        assertTrue(texts(outlink), texts(outlink).startsWith("党建专题网站上线\n\n5\n"));
        outlink.performClick();
        Intent page = HomeTabTest.started(WebViewActivity.class);
        assertEquals("http://app.example/page/outlink.html?id=2", page.getStringExtra("url"));
        // The web screen also gets the article id as the int extra ID; the default of 0 would show
        // that it was missing.
        assertEquals(2, page.getIntExtra("ID", 0));

        pagesToTheEndAndOpensARow(screen, "我市召开基层党建工作推进会");
        HomeTabTest.pull(ptr(screen));
        // After the refresh, the list is back to the first page of 7 rows.
        waitFor("the refresh", () -> !ptr(screen).isRefreshing() && HomeTabTest.rows(list) == 7);
        // The click count now reads 6, one more than before the tap.
        assertTrue(texts(HomeTabTest.rowView(list, 2)).startsWith("党建专题网站上线\n\n6\n"));
    }

    @Test
    public void focusNewsAndPartyAffairsListsPageToTheEnd() {
        JiaoDianXinWenActivity focus = launch(JiaoDianXinWenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JiaoDianXinWenActivity.class).putExtra("name", "焦点新闻"));
        assertEquals("焦点新闻", ((TextView) focus.findViewById(R.id.tv_title)).getText().toString());
        pagesToTheEndAndOpensARow(focus, "我市召开基层党建工作推进会");
        HomeTabTest.failedPullEnds(ptr(focus), focus.findViewById(R.id.emptyLayout));
        Backend.start();
        DangWuGongKaiActivity affairs = launch(DangWuGongKaiActivity.class, channel(DangWuGongKaiActivity.class, "25", "党务公开"));
        // The party affairs channel, 25, has its own first title but the same 7 + 1 paging.
        pagesToTheEndAndOpensARow(affairs, "党务公开（第1期）");
        HomeTabTest.failedPullEnds(ptr(affairs), affairs.findViewById(R.id.emptyLayout));
    }

    @Test
    public void emptyChannelAndNoNetwork() {
        ChannelActivity empty = launch(ChannelActivity.class, channel(ChannelActivity.class, "11", "远程教育"));
        View state = empty.findViewById(R.id.emptyLayout);
        // Channel 11 has no articles, so the empty text shows instead of rows.
        waitFor("the empty state", () -> texts(state).equals("暂无数据\n"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so that it can be restored after the offline launch.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ChannelActivity offline = launch(ChannelActivity.class, channel(ChannelActivity.class, "4", "党建动态"));
        View error = offline.findViewById(R.id.emptyLayout);
        // With no active network the error shows right after launch, with no wait.
        assertEquals("网络错误，点击重试\n", texts(error));
        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network restored, tapping the error view retries the load.
        error.performClick();
        ListView list = ptr(offline).getRefreshableView();
        waitFor("the list after the retry", () -> HomeTabTest.rows(list) == 7);
        assertEquals(View.GONE, error.getVisibility());

        // a refresh with no reply, offline or with the server down, ends in the error state
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeTabTest.pull(ptr(offline));
        // Both must hold: the refresh has stopped and the error text has replaced the list.
        waitFor("the offline refresh to end", () -> !ptr(offline).isRefreshing() && texts(error).equals("网络错误，点击重试\n"));
        shadowOf(cm).setActiveNetworkInfo(network);
        error.performClick();
        // The error view hides once the retried load returns rows.
        waitFor("the list after the retry", () -> error.getVisibility() == View.GONE);
        HomeTabTest.failedPullEnds(ptr(offline), error);
    }
}
