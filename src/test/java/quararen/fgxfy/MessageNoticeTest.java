/*
 * Drives the message notice screen for a signed-in user with five notices. Tapping each row must
 * start the screen that its notice type maps to, with the right extra, and must clear the row's
 * red read mark. A refresh against a stopped backend must end and show the retry text. Reading one
 * notice must drop the user centre badge from 4 to 3 once the main screen resumes.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import quararen.fgxfy.activity.CommunicationActivity;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.MainActivity;
import quararen.fgxfy.activity.MessageNoticeActivity;
import quararen.fgxfy.activity.WebViewActivity;

/** Job 18: the message notices, read marks and what each type opens. */
public class MessageNoticeTest extends UserCentreSteps {

    @Test
    public void eachNoticeOpensByItsType() {
        signIn("zhangsan", "123456");
        PullToRefreshListView list = launch(MessageNoticeActivity.class).findViewById(R.id.listview);
        waitFor("the notices", () -> rows(list) == 5);
        assertTrue(texts(row(list, 1)).startsWith("系统公告：平台升级说明\n2018-07-18 "));
        // Row 1 is already read, so its red mark is gone before any tap.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.v_red).getVisibility());
        // Rows 1 to 5 in order, each as target screen class, extra key and expected extra value;
        // position p reads expected[p - 1], so row 2 must open the communication screen with
        // group_id 1.
        String[][] expected = {
                {WebViewActivity.class.getName(), "url", "http://app.example/page/notice.html?id=5"},
                {CommunicationActivity.class.getName(), "group_id", "1"},
                {WebViewActivity.class.getName(), "url", "https://app.example/index/vote/index.html?id=1"},
                {WebViewActivity.class.getName(), "url", "https://app.example/exam/index/show.html?exam_id=1"},
                {DetailArticleActivity.class.getName(), "id", "1"}};
        for (int position = 1; position <= 5; position++) {
            View row = row(list, position);
            row.findViewById(R.id.rl).performClick();
            // Each tap must start exactly one screen, and started() returns the intent it started.
            Intent opened = started();
            assertEquals(expected[position - 1][0], opened.getComponent().getClassName());
            assertEquals(expected[position - 1][2], opened.getStringExtra(expected[position - 1][1]));
            // The test waits for the mark rather than asserting it at once, since it may clear
            // after the click returns.
            waitFor("the read mark", () -> row.findViewById(R.id.v_red).getVisibility() == View.GONE);
        }
    }

    /** A pull to refresh that gets no reply ends, and the screen says so. */
    @Test
    public void aRefreshWithoutReplyEnds() {
        signIn("zhangsan", "123456");
        MessageNoticeActivity notices = launch(MessageNoticeActivity.class);
        PullToRefreshListView list = notices.findViewById(R.id.listview);
        waitFor("the notices", () -> rows(list) == 5);
        backend.Backend.stop();
        list.setRefreshing(false); // as a pull released past the header does
        // Calls the screen's own refresh handler on the list, as the library does after that pull,
        // while the backend gives no reply.
        notices.onRefresh(list);
        waitFor("the refresh to end", () -> !list.isRefreshing());
        // The empty layout's text must be the retry message and nothing else.
        assertEquals("网络错误，点击重试\n", texts(notices.findViewById(R.id.emptyLayout)));
    }

    /** Rule: a read mark lowers the unread count on the user centre's badge. */
    @Test
    public void readMarkLowersTheBadge() {
        MainActivity main = openUserCentre("zhangsan", "123456");
        // Four notices are unread before any is opened.
        waitFor("the badge", () -> badge(main).equals("4"));
        tap(main, R.id.ll_xxtz);
        // Mirrors leaving the main screen for the notices; the badge is expected to reach 3 only
        // after the main screen restarts and resumes.
        mainScreen.pause().stop();
        PullToRefreshListView list = next(MessageNoticeActivity.class).findViewById(R.id.listview);
        waitFor("the notices", () -> rows(list) == 5);
        // Row 2 is unread, so its red mark shows before the tap.
        View unread = row(list, 2);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.v_red).getVisibility());
        unread.findViewById(R.id.rl).performClick();
        waitFor("the read mark", () -> unread.findViewById(R.id.v_red).getVisibility() == View.GONE);
        mainScreen.restart().start().resume();
        waitFor("the badge", () -> badge(main).equals("3"));
    }
}
