/*
 * Opens WebViewActivity the way the exam list and a news channel list do and checks the page it
 * loads. nextPage takes the intent the app recorded and builds the activity from it, since
 * Robolectric does not start activities itself. The exam test checks the URL, the title, the
 * session cookie, the exam record kept while the page is open, and that leaving takes two back
 * presses and removes that record on destroy. The outlink test stays on a page for a while, leaves
 * it, and expects the article in the learning record.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import quararen.fgxfy.activity.ChannelActivity;
import quararen.fgxfy.activity.LearnRecordActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.activity.ZaiXianLianXiActivity;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.ZaiXianCePingBean;
import quararen.fgxfy.view.webview.X5WebView;

/** Job 7: web pages (WebViewActivity) as the exam list and the news lists open them. */
public class WebViewTest extends AppTestBase {

    /** The web page the app starts next, started as the system would, with its controller to leave it. */
    private static ActivityController<WebViewActivity> nextPage() {
        Intent[] started = new Intent[1];
        // Keeps the intent in an array because the waiting lambda can only assign to an element,
        // not to a local variable.
        waitFor("the web page", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, started[0]).setup();
    }

    private static ListView rows(android.app.Activity a) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
        // The adapter count includes the list's extra header and footer rows, so more than two
        // means data rows have arrived.
        waitFor("the list", () -> list.getAdapter() != null && list.getCount() > 2);
        return list;
    }

    /** The list position (header row 0 included) of the row showing the title. */
    private static int row(ListView list, String title) {
        // Searches only the rows laid out now and turns a child index into a list position; with
        // first visible position 3, child 2 is position 5.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(title)) return list.getFirstVisiblePosition() + i;
        throw new AssertionError("no row " + title);
    }

    @Test
    public void anExamPageLoadsWithTheSessionAndIsKeptUntilLeft() {
        signIn("zhangsan", "123456");
        ZaiXianLianXiActivity exams = launch(ZaiXianLianXiActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ZaiXianLianXiActivity.class).putExtra("title", "在线测评").putExtra("url", "http://news-portal.example/api/index/get_exam_list"));
        ListView list = rows(exams);
        int row = row(list, "党章党规知识测试");
        // A null view is passed, so the click listener must work from the position alone.
        list.performItemClick(null, row, row);
        ActivityController<WebViewActivity> page = nextPage();
        WebViewActivity web = page.get();

        String url = "https://api.example/exam/index/show.html?exam_id=1";
        assertEquals(url, ((X5WebView) web.findViewById(R.id.webview)).getUrl());
        assertEquals("在线测评", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The sign-in's session cookie must reach the exam page's URL so the page loads logged in.
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(url).contains("PHPSESSID="));
        // While the exam page is open, the app keeps the exam under the key KaoShiIn.
        assertEquals(url, ((ZaiXianCePingBean) App.getInstance().readObject("KaoShiIn")).getUrl());

        // The first back press only warns with a toast; the second finishes the page.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出考试界面", lastToast());
        assertFalse(web.isFinishing());
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
        // Finishing alone does not drop the stored exam; only after destroy must it be gone.
        page.pause().stop().destroy();
        assertNull(App.getInstance().readObject("KaoShiIn"));
    }

    @Test
    public void anOutlinkWithZoomReportsItsReadingTime() {
        signIn("zhangsan", "123456");
        ChannelActivity channel = launch(ChannelActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChannelActivity.class).putExtra("chanel_id", "4").putExtra("name", "党建动态"));
        ListView list = rows(channel);
        // The tap goes to the row's inner ll_parent view, where this list's rows take the click.
        list.getChildAt(row(list, "党建专题网站上线") - list.getFirstVisiblePosition()).findViewById(R.id.ll_parent).performClick();
        ActivityController<WebViewActivity> page = nextPage();
        assertEquals("http://app.example/page/outlink.html?id=2", ((X5WebView) page.get().findViewById(R.id.webview)).getUrl());
        assertEquals("党建专题网站上线", ((TextView) page.get().findViewById(R.id.tv_title)).getText().toString());
        // A plain article page keeps no exam record.
        assertNull(App.getInstance().readObject("KaoShiIn"));

        // Lets a second of looper time pass so the page has a reading time to report.
        idle(1000);
        page.pause().stop().destroy();
        LearnRecordActivity record = launch(LearnRecordActivity.class);
        // Leaving the page reports its reading time, so the learning record must list the article.
        waitFor("the learning record", () -> texts(record.getWindow().getDecorView()).contains("党建专题网站上线"));
    }
}
