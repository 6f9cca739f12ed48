/*
 * Checks the signed-in user's four record lists: history, favourites, own comments and the
 * learning record. Records are first created through the article page's model against the test
 * backend. Each list must then load a first page of ten rows, load the rest when scrolled to the
 * end, and start the detail or web screen for the row's id or url. Refreshes with no backend reply
 * must end in the error state on history, favourites, comments and the learning record.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.LearnRecordActivity;
import quararen.fgxfy.activity.LiShiActivity;
import quararen.fgxfy.activity.MyPingLunActivity;
import quararen.fgxfy.activity.ShouCangActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.bean.NewBean.NewModel;

/** Job 17: history, favourites, my comments and the learning record; ten rows a page, each row opens its page. */
public class MyRecordsTest extends UserCentreSteps {

    /** zhangsan reads, favours or comments on the generated articles 1000-1010 (the last one newest) as the article page does. */
    private static NewModel model() {
        // A freshly set-up activity gives each model the context it is built with.
        return new NewModel(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private static void readArticles() {
        // Eleven reads, of ids 1000 to 1010; the two time values of read i differ by 60 and both
        // grow by 100 per step, so i = 10 passes 1600001000 and 1600001060.
        for (int i = 0; i <= 10; i++)
            model().Scan("http://api.example/api/news/view", "" + (1000 + i), "" + (1600000000 + i * 100), "" + (1600000060 + i * 100));
    }

    /** Opens the list, waits for the first page, scrolls to the end for the second. */
    private static PullToRefreshListView pages(Class<? extends Activity> screen, int all) {
        PullToRefreshListView list = launch(screen).findViewById(R.id.listview);
        // Ten rows make a full first page; the next page comes only from scrolling to the end.
        waitFor("the first page", () -> rows(list) == 10);
        scrollToEnd(list);
        // all counts the rows of both pages, for example 12 for history: the 11 new reads plus the
        // one row the backend already holds.
        waitFor("the next page", () -> rows(list) == all);
        return list;
    }

    private static void opens(PullToRefreshListView list, int position, Class<?> screen, String key, String value) {
        tapRow(list, position);
        Intent opened = started();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // Extras are compared through toString, so an id sent as an int or as a String matches the
        // same expected text.
        assertEquals(value, opened.getExtras().get(key).toString());
    }

    @Test
    public void historyOpensTheArticles() {
        signIn("zhangsan", "123456");
        readArticles();
        PullToRefreshListView list = pages(LiShiActivity.class, 12);
        assertTrue(texts(row(list, 12)).startsWith("我市召开基层党建工作推进会\n会议部署"));
        // Newest first: row 1 is the last read, article 1010, and row 12 is the backend's own
        // article 1.
        opens(list, 1, DetailArticleActivity.class, "id", "1010");
        opens(list, 12, DetailArticleActivity.class, "id", "1");
        HomeTabTest.failedPullEnds(list, list.getRootView().findViewById(R.id.emptyLayout));
    }

    /** After the second page loads, a row still opens its own article (the slip mended in ShouCangActivity). */
    @Test
    public void favouritesOpenTheirOwnRowAfterLoadingMore() {
        signIn("zhangsan", "123456");
        // Eleven favourites, of articles 1000 to 1010, the last added first in the list.
        for (int i = 0; i <= 10; i++) model().addFavor("http://api.example/api/ucenter/add_collect", "" + (1000 + i));
        PullToRefreshListView list = pages(ShouCangActivity.class, 12);
        opens(list, 1, DetailArticleActivity.class, "id", "1010");
        // Row 11 is the oldest new favourite and row 12 lies on the second page, so both ids are
        // checked after more rows were added.
        opens(list, 11, DetailArticleActivity.class, "id", "1000");
        opens(list, 12, DetailArticleActivity.class, "id", "3");
        HomeTabTest.failedPullEnds(list, list.getRootView().findViewById(R.id.emptyLayout));
    }

    @Test
    public void myCommentsOpenTheirArticles() {
        signIn("zhangsan", "123456");
        // Ten comments, on articles 1000 to 1009, so with the one existing comment the list holds
        // 11.
        for (int i = 0; i < 10; i++) model().addPunLun("http://api.example/api/comment/add", "" + (1000 + i), "评论" + i);
        PullToRefreshListView list = pages(MyPingLunActivity.class, 11);
        assertTrue(texts(row(list, 11)).contains("收到，马上传达。\n我市召开基层党建工作推进会"));
        View first = row(list, 1);
        // In the first row the comment text must sit below the date, not beside or above it.
        assertTrue(first.findViewById(R.id.tv_content).getTop() >= first.findViewById(R.id.tv_date).getBottom());
        // Row 1 is the newest comment, on article 1009; row 11 is the existing one, on article 1.
        opens(list, 1, DetailArticleActivity.class, "id", "1009");
        opens(list, 11, DetailArticleActivity.class, "id", "1");
    }

    /** A pull to refresh that gets no reply ends, and the screen says so. */
    @Test
    public void aRefreshWithoutReplyEnds() {
        for (Class<? extends Activity> screen : List.of(MyPingLunActivity.class, LearnRecordActivity.class)) {
            // Each pass starts the backend again, since the previous pass stopped it.
            backend.Backend.start();
            signIn("zhangsan", "123456");
            Activity a = launch(screen);
            PullToRefreshListView list = a.findViewById(R.id.listview);
            // With no records added, each of the two screens shows one row.
            waitFor("the first page", () -> rows(list) == 1);
            backend.Backend.stop();
            list.setRefreshing(false); // as a pull released past the header does
            ((PullToRefreshBase.OnRefreshListener<ListView>) a).onRefresh(list);
            waitFor("the refresh to end", () -> !list.isRefreshing());
            assertEquals("网络错误，点击重试\n", texts(a.findViewById(R.id.emptyLayout)));
        }
    }

    @Test
    public void learningRecordOpensArticlesAndOutlinks() {
        signIn("zhangsan", "123456");
        readArticles();
        // A later read of article 2 puts that outlink at the top; its two time values lie 90
        // apart, which row 1 shows as 1分30秒.
        model().Scan("http://api.example/api/news/view", "2", "1700000000", "1700000090");
        // 13 rows: the 11 reads of readArticles, this read and the one row already held.
        PullToRefreshListView list = pages(LearnRecordActivity.class, 13);
        assertTrue(texts(row(list, 1)).startsWith("党建专题网站上线\n外部链接\n学习时长：1分30秒"));
        // An outlink row opens the web screen with its url instead of the article screen.
        opens(list, 1, WebViewActivity.class, "url", "http://app.example/page/outlink.html?id=2");
        opens(list, 13, DetailArticleActivity.class, "id", "1");
    }
}
