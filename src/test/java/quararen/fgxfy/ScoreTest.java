/*
 * Checks two paged score lists for the signed-in user: the ranking in ScoreListActivity, and the
 * score records with their total in UserScoreDetailActivity. Each test reads the first page,
 * triggers load-more by scrolling to the last row, and keeps going until the footer reports the
 * end and no further rows arrive. It then stops the backend to check that a load-more or refresh
 * with no reply is ended. Rows are compared as their texts joined by spaces; row scrolls each
 * position into view first.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import quararen.fgxfy.activity.ScoreListActivity;
import quararen.fgxfy.activity.UserScoreDetailActivity;

/** Job 16: the score ranking and the user's score records, each paged to the end. */
public class ScoreTest extends AppTestBase {

    /**
     * Both screens open signed in as one account, whose 48 points appear both in the ranking and
     * as the records' total.
     */
    @Before
    public void signedIn() {
        signIn("zhangsan", "123456");
    }

    /**
     * Returns 0 before an adapter is attached, so waits can poll the count from the moment the
     * screen opens.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the position
     * is scrolled to and the looper given 50 ms before the holder is read.
     */
    private static String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(50);
        return texts(list.findViewHolderForAdapterPosition(position).itemView).replace('\n', ' ').trim();
    }

    /** Scrolls the list away from its end and back to its last row, as a user's swipe up would. */
    private static void scrollToEnd(RecyclerView list) {
        // Going to the top first means each call moves the list to its end again, even when it
        // already sits there.
        list.scrollToPosition(0);
        idle(50);
        // With 13 rows this scrolls to position 12.
        list.scrollToPosition(count(list) - 1);
        idle(50);
    }

    /**
     * The drag runs from y 50 to 350, with the down, move and up spread over 400 ms.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 350, 0));
    }

    @Test
    public void rankingPagesToTheEndStopsAndRefreshes() {
        ScoreListActivity screen = launch(ScoreListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TextView footer = screen.findViewById(R.id.footer);
        // The first page holds 10 rows; the second adds 3, for 13 in all, the last ranked 13th.
        waitFor("the first page", () -> count(list) == 10);
        assertEquals("1 王五 50", row(list, 0));
        assertEquals("2 张三 48", row(list, 1));
        ImageView avatar = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_head);
        waitFor("the avatar", () -> avatar.getDrawable() != null);

        scrollToEnd(list);
        waitFor("the second page", () -> count(list) == 13);
        assertEquals("13 高五 0", row(list, 12));
        idle(2100); // the app closes the load-more footer 2 s after a page
        scrollToEnd(list);
        waitFor("the end", () -> footer.getVisibility() == View.VISIBLE && footer.getText().equals("没有更多数据了"));
        // Once the end is shown, a further scroll must not request another page: the count is
        // still 13 after 300 ms.
        scrollToEnd(list);
        idle(300);
        assertEquals("no load after the end", 13, count(list));

        list.scrollToPosition(0);
        idle(50);
        pullDown(screen.findViewById(R.id.refreshLayout));
        // The refresh reloads from the first page, so the count falls back to 10 and the end
        // footer is hidden.
        waitFor("the first page again", () -> count(list) == 10);
        assertEquals(View.GONE, footer.getVisibility());

        backend.Backend.stop(); // a load-more or pull-to-refresh that gets no reply is ended
        scrollToEnd(list);
        waitFor("the failed load-more", () -> footer.getVisibility() == View.GONE);
        list.scrollToPosition(0);
        idle(50);
        pullDown(screen.findViewById(R.id.refreshLayout));
        // The refresh header is read from the SmartRefreshLayout; it is visible while the refresh
        // runs and must be hidden once the refresh with no reply is ended.
        View header = ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).getRefreshHeader();
        assertEquals(View.VISIBLE, header.getVisibility());
        waitFor("the failed refresh", () -> header.getVisibility() == View.GONE);
    }

    @Test
    public void scoreRecordsShowTotalAndPageToTheEnd() {
        UserScoreDetailActivity screen = launch(UserScoreDetailActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // The footer is taken from the HRecyclerView itself rather than found by an id in the
        // layout.
        TextView footer = (TextView) ((quararen.fgxfy.view.HRecyclerView.recyclerview.HRecyclerView) list).getLoadMoreFooterView();
        assertEquals("48", ((TextView) screen.findViewById(R.id.tv_total_score)).getText().toString());
        // rows between the refresh header row and the load-more footer row; the screen refreshes twice on opening
        waitFor("the first page", () -> count(list) == 10 + 2);
        // Gives the rows time to bind before their texts are read.
        idle(500);
        // Position 0 is the refresh header row, so data rows start at 1; after the second page the
        // last data row is 12, with the footer row after it.
        assertEquals("活动 参加主题党日 5", row(list, 1));
        assertEquals("学习 完成党课学习 10", row(list, 3));

        scrollToEnd(list);
        waitFor("the second page", () -> count(list) == 12 + 2);
        assertEquals("活动 提交学习心得 2", row(list, 12));
        // After a page that still had rows, the end footer stays hidden; only the next scroll past
        // the end shows it.
        assertEquals(View.GONE, footer.getVisibility());
        scrollToEnd(list);
        waitFor("the end", () -> footer.getVisibility() == View.VISIBLE && footer.getText().equals("没有更多了"));
        assertEquals(12 + 2, count(list));

        backend.Backend.stop(); // a refresh (as the screen starts one on opening) that gets no reply is ended
        list.scrollToPosition(0);
        idle(50);
        ((quararen.fgxfy.view.HRecyclerView.recyclerview.HRecyclerView) list).setRefreshing(true);
        // The refresh header view is the first child of the holder at position 0; it shows while
        // the refresh runs and must be hidden once the failed refresh ends.
        View header = ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        assertEquals(View.VISIBLE, header.getVisibility());
        waitFor("the failed refresh", () -> header.getVisibility() == View.GONE);
    }
}
