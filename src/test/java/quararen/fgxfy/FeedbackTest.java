/*
 * Robolectric tests that post feedback and questions, each with one picked photo, and check what
 * the feedback wall and its detail screen show afterwards. addPhoto, type and submit fill and send
 * a form. openWall waits for an exact row count, and openRow follows a tapped row to its detail.
 * For zhangsan the wall holds 3 rows before he posts and 4 after; lisi sees 2. That is how each
 * test shows a post reached the wall or stayed off it. Every test signs in first.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import quararen.fgxfy.activity.DetailHuiYinBiActivity;
import quararen.fgxfy.activity.HuiYinBiActivity;
import quararen.fgxfy.activity.MultiImageSelectorActivity;
import quararen.fgxfy.activity.UserFeedBackActivity;
import quararen.fgxfy.activity.WoYaoWenActivity;
import quararen.fgxfy.adapter.ListBaseAdapter;

/** Feedback (UserFeedBackActivity), questions (WoYaoWenActivity) and the feedback wall (HuiYinBiActivity, DetailHuiYinBiActivity). */
public class FeedbackTest extends AppTestBase {

    /** Taps 添加图片, answers the picker with a small image file and waits for its upload to show in the grid. */
    private static void addPhoto(Activity screen) throws Exception {
        // A short idle before the tap, as submit also does, so the screen is ready to take it.
        idle(10);
        screen.findViewById(R.id.iv_add_photo).performClick();
        // peek leaves the request in the shadow's queue, and the same intent is handed back to
        // receiveResult below so the result is matched to that request.
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(screen.getCacheDir(), "photo.png");
        // The fixture image is copied into the app's cache directory so the picker result names a
        // real file. REPLACE_EXISTING keeps the copy from throwing if an earlier run left
        // photo.png behind.
        Files.copy(Paths.get("stubs/backend/files/p1.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(photo.getPath()))));
        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        // Exactly one grid item means the single picked photo was uploaded and added.
        waitFor("the uploaded photo", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // Compared byte for byte against the fixture, so any change the app makes to the file on
        // disk while uploading fails here.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/p1.png")), Files.readAllBytes(photo.toPath())); // the picked file stays as it was
        idle(10);
        // Read after another idle, so the grid cell has been laid out and has a real height.
        assertEquals(64, grid.getChildAt(0).findViewById(R.id.iv_photo).getHeight()); // the thumbnail's 64dp (mdpi)
    }

    /**
     * Sets the text directly; no key events or IME are involved.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Taps 提交, waits for the success dialog and for the screen to close itself. */
    private static void submit(Activity screen, String said) {
        idle(10);
        screen.findViewById(R.id.submit_btn).performClick();
        // shownDialog() is matched by substring, so the dialog may hold more text than the
        // expected message.
        waitFor("the success dialog", () -> shownDialog().contains(said));
        waitFor("the screen to close", screen::isFinishing);
    }

    /**
     * The PullToRefreshListView wraps a plain ListView, and rows, clicks and adapters live on that
     * inner view.
     */
    private static ListView rows(HuiYinBiActivity wall) {
        return ((PullToRefreshListView) wall.findViewById(R.id.listview)).getRefreshableView();
    }

    private static ListBaseAdapter wallRows(HuiYinBiActivity wall) {
        ListAdapter adapter = rows(wall).getAdapter();
        // Null until the wall has set an adapter, which is why the waits check for null first. The
        // list wraps its adapter in a HeaderViewListAdapter because of the pull header, so the
        // app's ListBaseAdapter is unwrapped here.
        return adapter == null ? null : (ListBaseAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
    }

    private static HuiYinBiActivity openWall(int count) {
        HuiYinBiActivity wall = launch(HuiYinBiActivity.class);
        // An exact count, so a wall with one row more or fewer times out instead of passing.
        waitFor(count + " rows", () -> wallRows(wall) != null && wallRows(wall).getCount() == count);
        return wall;
    }

    /** Taps the row (after the pull-to-refresh header row) and waits for the detail's content. */
    private static DetailHuiYinBiActivity openRow(HuiYinBiActivity wall, int row) {
        // Position row + 1 skips the pull-to-refresh header at position 0. The id passed is the
        // adapter row, and no child view is given.
        rows(wall).performItemClick(null, row + 1, row);
        DetailHuiYinBiActivity detail = next(DetailHuiYinBiActivity.class);
        // A non-empty description is taken as the sign that the detail's content has arrived.
        waitFor("the detail", () -> text(detail, R.id.tv_miaoshu).length() > 0);
        return detail;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Object photo(Activity screen, int index) {
        // The adapter item, which these tests compare against the picture's server URL.
        return ((GridView) screen.findViewById(R.id.gridview)).getAdapter().getItem(index);
    }

    @Test
    public void feedbackWithPhoto() throws Exception {
        // The empty submit comes first and must be refused with a toast before any photo or text
        // is added.
        signIn("zhangsan", "123456");
        UserFeedBackActivity screen = launch(UserFeedBackActivity.class);
        screen.findViewById(R.id.submit_btn).performClick();
        idle(10);
        assertEquals("内容不能为空", lastToast());
        addPhoto(screen);
        type(screen, R.id.ed_content, "学习资料能否离线下载？");
        submit(screen, "反馈提交成功！");
        // the user's own feedback is on the wall, with the uploaded photo
        DetailHuiYinBiActivity detail = openRow(openWall(4), 0);
        assertEquals("学习资料能否离线下载？", text(detail, R.id.tv_miaoshu));
        // The detail shows the uploaded file's server URL, not the local cache path that was
        // picked.
        assertEquals("http://app.example/uploads/u1.png", photo(detail, 0));
    }

    @Test
    public void askPrivatelyFromTheWall() throws Exception {
        signIn("zhangsan", "123456");
        HuiYinBiActivity wall = openWall(3);
        wall.findViewById(R.id.rl_broke_publish).performClick();
        WoYaoWenActivity ask = next(WoYaoWenActivity.class);
        type(ask, R.id.et_title, "入党积极分子的培养期");
        type(ask, R.id.ed_content, "培养期一般多长时间？");
        // rb_uncheck marks the question as not public, which the last check relies on.
        ask.findViewById(R.id.rb_uncheck).performClick();
        addPhoto(ask);
        submit(ask, "提交成功！");
        // Calls the refresh listener directly instead of a pull gesture. The null argument stands
        // in for the list view.
        wall.onRefresh(null);
        waitFor("the new question", () -> wallRows(wall).getCount() == 4);
        DetailHuiYinBiActivity detail = openRow(wall, 0);
        assertEquals("入党积极分子的培养期", text(detail, R.id.tv_title));
        assertEquals("培养期一般多长时间？", text(detail, R.id.tv_miaoshu));
        assertEquals("http://app.example/uploads/u1.png", photo(detail, 0));
        // not public: another user's wall does not hold it
        signIn("lisi", "654321");
        // lisi's wall holds 2 rows, and none of its text is the private question's title.
        assertFalse(texts(openWall(2).getWindow().getDecorView()).contains("入党积极分子的培养期"));
    }

    @Test
    public void wallPagesAndOpensDetail() {
        signIn("zhangsan", "123456");
        HuiYinBiActivity wall = openWall(3);
        // Asks for the next page as if the user had scrolled to the bottom.
        wall.onLastItemVisible();
        // State 2 is the state the wait names as the end of the list. The count staying at 3 shows
        // that no further page was added.
        waitFor("the end of the list", () -> wallRows(wall).getState() == 2);
        assertEquals(3, wallRows(wall).getCount());
        DetailHuiYinBiActivity detail = openRow(wall, 2);
        assertEquals("关于学习资料的建议", text(detail, R.id.tv_title));
        assertEquals("王五", text(detail, R.id.tv_username));
        // Accepts either the 7th or the 8th and any hh:mm, so only the date format and that pair
        // of days are pinned.
        assertTrue(text(detail, R.id.tv_data).matches("2018-07-0[78] \\d\\d:\\d\\d"));
        assertEquals("希望多上传一些视频党课。", text(detail, R.id.tv_miaoshu));
        assertEquals("已安排，感谢建议。", text(detail, R.id.tv_fankui));
        assertEquals("http://app.example/files/p2.png", photo(detail, 0));
        GridView pictures = (GridView) detail.findViewById(R.id.gridview);
        // A drawable on the single cell's image view means the picture was actually loaded, not
        // just listed.
        waitFor("the picture", () -> pictures.getChildCount() == 1
                && ((ImageView) pictures.getChildAt(0).findViewById(R.id.iv_photo)).getDrawable() != null);
        // Stops the backend, so it has to be the last step.
        HomeTabTest.failedPullEnds((PullToRefreshListView) wall.findViewById(R.id.listview), wall.findViewById(R.id.emptyLayout));
    }
}
