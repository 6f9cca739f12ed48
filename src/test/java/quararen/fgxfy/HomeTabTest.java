package quararen.fgxfy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import backend.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.util.*;
import org.junit.Test;
import org.robolectric.*;
import quararen.fgxfy.activity.*;
import quararen.fgxfy.view.Loopviewpager.loopviewpager.LoopViewPager;

/** Job 4: the home tab's banners, today's news, service grid and party news list. */
public class HomeTabTest extends AppTestBase {

    static Intent started(Class<?> type) {
        // Each call takes one activity off the application's started queue, so calls must follow
        // the order of the taps.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The rows of a list's own adapter (without the list's headers and footers). */
    static int rows(ListView list) {
        // Returns 0 before any adapter is set. Unwrapping removes the header and footer rows from
        // the count.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The row view at a list position (laid out by the list, or built by its adapter). */
    static View rowView(ListView list, int position) {
        // Child indices count from the first visible position. An off-screen row is built fresh by
        // the adapter.
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        return child != null ? child : list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    /** A user's pull down from the top of a pull-to-refresh list, released far enough to refresh. */
    static void pull(PullToRefreshListView ptr) {
        // Down at y=5, then ten moves of 40 px, 20 ms apart, to y=405, and release at 240 ms: a
        // 400 px pull.
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 5 + i * 40, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x, 405, 0));
    }

    /** With the backend down, a pull on the list ends its refresh and the screen (where it has one) shows the network error. */
    static void failedPullEnds(PullToRefreshListView ptr, View emptyLayout) {
        // The backend stays down afterwards, so callers run this last.
        Backend.stop();
        ptr.getRefreshableView().setSelection(0); // a pull starts at the top
        for (int i = 0; i < 10 && !ptr.isRefreshing(); i++) { // a banner still turning takes the gesture: pull again
            idle(300);
            pull(ptr);
        }
        assertTrue(ptr.isRefreshing());
        // A null emptyLayout skips the error-text check for screens without one.
        waitFor("the failed refresh to end", () -> !ptr.isRefreshing() && (emptyLayout == null || texts(emptyLayout).equals("网络错误，点击重试\n")));
    }

    /** Taps the picture of the banner page showing this title. */
    private static void tapBanner(LoopViewPager banners, String title) {
        for (int i = 0; i < banners.getChildCount(); i++) {
            View page = banners.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                page.findViewById(R.id.iv_image).performClick();
                return;
            }
        }
        throw new AssertionError("no banner " + title);
    }

    @Test
    public void bannersTodaysNewsServiceGridAndPartyNews() {
        SignInTest.grantAll();
        MainActivity main = MainScreenTest.mainScreen();
        PullToRefreshListView ptr = main.getSupportFragmentManager().findFragmentByTag("fgxf_FRAGMENT").getView().findViewById(R.id.listview);
        ListView list = ptr.getRefreshableView();
        List<View> heads = shadowOf(list).getHeaderViews(); // the pull header, then banners, grid, today's news
        // Header 1 holds the banners, header 2 the grid, header 3 today's news.
        LoopViewPager banners = heads.get(1).findViewById(R.id.alvp_viewpager);
        LoopViewPager today = heads.get(3).findViewById(R.id.mViewPagerDay);
        // 4 list rows: the section title plus the channel's three newest.
        waitFor("banners, today's news and party news", () -> banners.getRealCount() == 3 && today.getRealCount() == 8 && rows(list) == 4);
        // A short pause lets the banners lay out before their height and texts are read.
        idle(100);

        // banners: article 1 and the outlink 2 with titles, article 4 without (show_title 0)
        assertEquals(180, banners.getHeight());
        String titles = texts(banners);
        assertTrue(titles, titles.contains("我市召开基层党建工作推进会") && titles.contains("党建专题网站上线"));
        assertFalse(titles.contains("直播回放"));
        tapBanner(banners, "我市召开基层党建工作推进会");
        assertEquals("1", started(DetailArticleActivity.class).getStringExtra("id"));
        tapBanner(banners, "党建专题网站上线");
        assertEquals("http://app.example/page/outlink.html?id=2", started(WebViewActivity.class).getStringExtra("url"));
        SignInTest.tap(heads.get(3).findViewById(R.id.iv_left));
        assertEquals("焦点新闻", started(JiaoDianXinWenActivity.class).getStringExtra("name"));

        // the service grid: seven channels by App.channelIds, then the online tests
        GridView grid = (GridView) heads.get(2);
        String[] names = main.getResources().getStringArray(R.array.service);
        assertEquals(8, grid.getChildCount());
        for (int i = 0; i < 7; i++) {
            grid.getChildAt(i).performClick();
            Intent channel = started(ChannelActivity.class);
            assertEquals(names[i], channel.getStringExtra("name"));
            // Channel ids run from 5 upward: tile 0 is "5", tile 6 is "11".
            assertEquals(String.valueOf(5 + i), channel.getStringExtra("chanel_id"));
        }
        grid.getChildAt(7).performClick();
        assertEquals("在线测评", started(ZaiXianLianXiActivity.class).getStringExtra("title"));

        // party news: the section title (opens channel 4) and the channel's three newest
        int first = heads.size();
        assertEquals("党建动态\n", texts(rowView(list, first)));
        list.performItemClick(rowView(list, first), first, 0);
        assertEquals("4", started(ChannelActivity.class).getStringExtra("chanel_id"));
        list.performItemClick(rowView(list, first + 1), first + 1, 0);
        assertEquals("1", started(DetailArticleActivity.class).getStringExtra("id"));
        pull(ptr);
        assertTrue(ptr.isRefreshing());
        waitFor("the refreshed list", () -> !ptr.isRefreshing() && rows(list) == 4);
        // After a successful refresh the error layout stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.emptyLayout).getVisibility());
        failedPullEnds(ptr, main.findViewById(R.id.emptyLayout));
    }
}
