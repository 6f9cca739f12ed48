/*
 * Exercises the branch-task screen against the backend. It has five tabs, each a ViewPager page
 * with a pull-to-refresh task list and total, finished and unfinished counters. The helpers reach
 * into a page through the pager's ViewPagerAdapter, so they need openTasks to have set the screen
 * field and loaded every tab. Tests open a tab's row in DetailArticleActivity or
 * AddArticleActivity, submit a report, then pull to refresh and check the counters. Others cover
 * paging, an offline or failing refresh, and TaskStatistActivity's totals.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import quararen.fgxfy.activity.AddArticleActivity;
import quararen.fgxfy.activity.BranchTaskActivity;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.MultiImageSelectorActivity;
import quararen.fgxfy.activity.TaskStatistActivity;
import quararen.fgxfy.adapter.ViewPagerAdapter;

/** Job 20: branch tasks in five tabs, a task's article, finishing a task, adding an article, task statistics. */
public class BranchTaskTest extends AppTestBase {

    /**
     * Set by openTasks and read by the page, list, rows and tapTab helpers, so calling any of them
     * earlier throws a NullPointerException.
     */
    private BranchTaskActivity screen;

    @Before
    public void signedIn() {
        // Every test runs as this user, and the expected finished counts depend on the task this
        // user had already finished.
        signIn("zhangsan", "123456");
    }

    /**
     * Takes the tab's fragment from the adapter and returns its root view, which is null until
     * that fragment's view is created.
     */
    private View page(int tab) {
        ViewPager pager = screen.findViewById(R.id.viewpage);
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /**
     * Joins the three counter labels with single spaces; for the first tab this gives "任务量：12
     * 完成数：1 未完成数：11".
     */
    private String counts(int tab) {
        View page = page(tab);
        return ((TextView) page.findViewById(R.id.tv_total)).getText() + " " + ((TextView) page.findViewById(R.id.tv_finish)).getText()
                + " " + ((TextView) page.findViewById(R.id.tv_unfinish)).getText();
    }

    private PullToRefreshListView list(int tab) {
        return page(tab).findViewById(R.id.listview);
    }

    /** Task rows shown by the tab's list (its pull-to-refresh header row not counted). */
    private int rows(int tab) {
        ListView list = list(tab).getRefreshableView();
        // A list with no adapter counts as empty. Otherwise headers and footers are subtracted: an
        // adapter count of 11 with the one refresh header gives 10 task rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private void openTasks() {
        screen = launch(BranchTaskActivity.class);
        waitFor("the five task lists", () -> {
            // Waits on all five tabs, not just the visible one, because later assertions read the
            // counters and rows of every page.
            for (int tab = 0; tab < 5; tab++) if (rows(tab) == 0) return false;
            return true;
        });
    }

    private void tapTab(int tab) {
        // The indicator's first child holds one title view per tab, so the tab index is also the
        // child index.
        ViewGroup titles = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(0);
        titles.getChildAt(tab).performClick();
        idle(50);
        // Checking the pager's current item confirms the click reached the intended title.
        assertEquals(tab, ((ViewPager) screen.findViewById(R.id.viewpage)).getCurrentItem());
    }

    /** Types the article and submits it; the screen shows its success dialog and closes itself. */
    private void submitArticle(AddArticleActivity add, String title) {
        ((EditText) add.findViewById(R.id.et_title)).setText(title);
        ((EditText) add.findViewById(R.id.ed_content)).setText(title + "的内容");
        add.findViewById(R.id.submit_btn).performClick();
        // Waiting for both the dialog and the finish means the article is stored before the caller
        // refreshes a list.
        waitFor("the success dialog", () -> shownDialog().contains("文章提交成功！"));
        waitFor("the form to close", add::isFinishing);
    }

    /** A finger moved over the view from one height to another. */
    private static void drag(View view, float fromY, float toY) {
        // All events share the down time t. The moves are 10 ms apart and the up comes 10 ms after
        // the last move.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps: for fromY 10 and toY 610, step i lands at 10 + 60·i, so the last
            // move reaches 610.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    private void pullToRefresh(int tab) {
        // A 600-pixel downward pull on the list; the refresh counts as done once isRefreshing
        // turns false.
        drag(list(tab), 10, 610);
        waitFor("the refresh", () -> !list(tab).isRefreshing());
    }

    @Test
    public void tabsListTasksAndATaskOpensWithoutCommentsAndIsFinished() {
        openTasks();
        assertEquals("党课\n支委会\n党员大会\n党小组会\n党日活动\n", texts(screen.findViewById(R.id.indicator)));
        // task 7 of channel 19 was finished by zhangsan
        assertEquals("任务量：12 完成数：1 未完成数：11", counts(0));
        // Each of the other four tabs holds three tasks, none of them finished.
        for (int tab = 1; tab < 5; tab++) assertEquals("任务量：3 完成数：0 未完成数：3", counts(tab));
        // Child 1 skips the refresh header at child 0, so this reads the first task row: title,
        // branch and time.
        assertEquals("学习党章第一章\n第一党支部\n2018-07-13 16:40\n", texts(list(0).getRefreshableView().getChildAt(1)));
        tapTab(3);
        assertTrue(texts(page(3)).contains("党小组学习讨论"));

        tapTab(0);
        list(0).getRefreshableView().performItemClick(null, 1, 1); // row 1 under the list's header row
        DetailArticleActivity article = next(DetailArticleActivity.class);
        // The detail screen gets the task's id as a string extra. The form opened from it gets the
        // channel as a string and the task as the int "pid".
        assertEquals("6", article.getIntent().getStringExtra("id"));
        View finishTask = article.findViewById(R.id.rl_finish_task);
        waitFor("the task article", finishTask::isShown);
        assertTrue(texts(article.getWindow().getDecorView()).startsWith("学习党章第一章\n"));
        assertEquals("comments hidden", View.GONE, article.findViewById(R.id.ll_pinglun).getVisibility());

        finishTask.performClick();
        AddArticleActivity add = next(AddArticleActivity.class);
        // 23 is the channel that reports on this task are stored in; DetailArticleTest queries the
        // same channel directly.
        assertEquals("23", add.getIntent().getStringExtra("channeal_id"));
        assertEquals(6, add.getIntent().getIntExtra("pid", 0));
        submitArticle(add, "党章第一章学习心得");

        pullToRefresh(0);
        // The submitted report finishes the task: finished goes from 1 to 2 and unfinished from 11
        // to 10, while the total stays 12.
        assertEquals("任务量：12 完成数：2 未完成数：10", counts(0));
    }

    @Test
    public void addEntryStoresAnArticleWithItsPhotoInTheTabsChannel() throws Exception {
        openTasks();
        tapTab(1);
        // The add entry opens the form for the current tab, so tab 1 gives that tab's title and
        // channel 20.
        screen.findViewById(R.id.tv_add).performClick();
        AddArticleActivity add = next(AddArticleActivity.class);
        assertEquals("支委会", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("20", add.getIntent().getStringExtra("channeal_id"));

        add.findViewById(R.id.iv_add_photo).performClick();
        // The picker is only recorded as started, not run, so the test replays its result with
        // receiveResult and a copied image file.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(add.getCacheDir(), "photo.png");
        // REPLACE_EXISTING lets a rerun succeed when the cache file is still there.
        Files.copy(new File("stubs/backend/files/p1.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        GridView photos = add.findViewById(R.id.gridview);
        // Waits until the single grid cell shows an image, not just until the cell exists.
        waitFor("the uploaded photo", () -> photos.getChildCount() == 1
                && ((ImageView) photos.getChildAt(0).findViewById(R.id.iv_photo)).getDrawable() != null);
        submitArticle(add, "八月支委会");

        pullToRefresh(1);
        // Unlike finishing a task, adding an article raises the tab's total from 3 to 4 and leaves
        // the finished count at 0.
        assertEquals("任务量：4 完成数：0 未完成数：4", counts(1));
        assertTrue(texts(list(1)).contains("八月支委会\n张三\n"));
        list(1).getRefreshableView().performItemClick(null, 1, 1);
        DetailArticleActivity article = next(DetailArticleActivity.class);
        GridView images = article.findViewById(R.id.lv_images);
        waitFor("the article's photo", () -> images.getAdapter() != null && images.getAdapter().getCount() == 1);
        // Uploads are stored under a generated numbered name, so only the pattern is checked.
        assertTrue(String.valueOf(images.getAdapter().getItem(0)).matches("http://app.example/uploads/u\\d+.png"));
    }

    @Test
    public void taskListLoadsMoreUntilTheEnd() {
        openTasks();
        ListView rows = list(0).getRefreshableView();
        // The first page shows 10 of the tab's 12 tasks.
        assertEquals(10, rows(0));
        // Dragging up from y 250 to 10 reaches the end of the list, which asks for the next page.
        drag(rows, 250, 10); // a swipe up to the list's end
        waitFor("the second page", () -> rows(0) == 12);
        for (int i = 0; i < 2; i++) { // at the end again: the next pages are empty
            drag(rows, 250, 10);
            idle(1000);
        }
        // The extra swipes at the end add no rows and leave the counters unchanged.
        assertEquals(12, rows(0));
        assertTrue(texts(rows).contains("党课（第10期）"));
        assertEquals("任务量：12 完成数：1 未完成数：11", counts(0));
    }

    @Test
    public void aRefreshOfflineOrFailingEndsWithTheNetworkError() {
        openTasks();
        // The empty layout is both the error view and the retry button.
        View empty = page(0).findViewById(R.id.emptyLayout);
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Clearing the active network makes the app see itself as offline during the next refresh.
        shadowOf(cm).setActiveNetworkInfo(null);
        pullToRefresh(0);
        assertEquals("网络错误，点击重试\n", texts(empty));
        shadowOf(cm).setActiveNetworkInfo(network);
        empty.performClick(); // 点击重试
        waitFor("the list again", () -> empty.getVisibility() == View.GONE);
        // Here the network is reported as up but the backend is down. This second failure path
        // must end in the same error text.
        Backend.stop();
        pullToRefresh(0);
        assertEquals("网络错误，点击重试\n", texts(empty));
    }

    @Test
    public void statisticsShowEachTaskTypesFinishedAndTotal() {
        TaskStatistActivity stats = launch(TaskStatistActivity.class);
        TextView summary = stats.findViewById(R.id.ts_summary);
        waitFor("the statistics", () -> summary.getText().toString().startsWith("任务量"));
        // The summary adds up the five task types: 12+3+3+3+3 = 24 tasks, 1 finished, 23
        // unfinished. Its parts are separated by four spaces, not one.
        assertEquals("任务量：24    完成数：1    未完成数：23", summary.getText().toString());
        assertEquals("党课：完成 1 / 共 12\n支委会：完成 0 / 共 3\n党员大会：完成 0 / 共 3\n党小组会：完成 0 / 共 3\n党日活动：完成 0 / 共 3",
                ((TextView) stats.findViewById(R.id.ts_detail)).getText().toString());
    }
}
