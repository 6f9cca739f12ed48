/*
 * Drives the article detail screen against the running backend: the body, images and share, the
 * favourite state, paged comments, attachments, video, and finishing a task through
 * AddArticleActivity. open builds the activity with setup and the "id" extra, keeps its controller
 * in a field so a test can pause or destroy it later, and waits for the comment adapter. Several
 * tests stop and restart backend.Backend mid-test to make requests fail. Results are checked on
 * screen, through other screens, or with a direct NewModel query.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.quararen.yum.videoplayer.VideoPlayer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import quararen.fgxfy.activity.AddArticleActivity;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.LearnRecordActivity;
import quararen.fgxfy.activity.LiShiActivity;
import quararen.fgxfy.activity.MultiImageSelectorActivity;
import quararen.fgxfy.bean.NewBean.NewListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.bean.NewBean.PinLunListBean;
import quararen.fgxfy.parser.NewParse;

/** Job 6: reading an article (DetailArticleActivity) against the backend stand-in. */
public class DetailArticleTest extends AppTestBase {

    /**
     * Holds the controller from the latest open or create so a test can drive later lifecycle
     * steps; each open replaces it.
     */
    private ActivityController<DetailArticleActivity> controller;

    /** Opens the article as the lists do (extra "id") and waits for its comments. */
    private DetailArticleActivity open(String id) {
        controller = Robolectric.buildActivity(DetailArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailArticleActivity.class).putExtra("id", id)).setup();
        ListView list = controller.get().findViewById(R.id.listview);
        // The test treats the comment adapter being set as the sign that the screen has finished
        // loading.
        waitFor("article " + id, () -> list.getAdapter() != null);
        return controller.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String comment(ListView list, int position) {
        Object row = list.getItemAtPosition(position); // the footer while the list reloads
        // Any row that is not a comment bean gives null, so callers can poll during a reload
        // without a ClassCastException.
        return row instanceof PinLunListBean.DataBean ? ((PinLunListBean.DataBean) row).getContent() : null;
    }

    @Test
    public void readsTheArticleAndReportsTheReadingTime() {
        signIn("zhangsan", "123456");
        DetailArticleActivity a = open("1");
        assertEquals("我市召开基层党建工作推进会", text(a, R.id.tv_title));
        assertEquals("2018-07-18", text(a, R.id.tv_timeViewAndScource));
        // The body is loaded as HTML data, so its markup is read from the last loadDataWithBaseURL
        // call.
        String html = shadowOf((WebView) a.findViewById(R.id.wb_details)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<b>重点任务</b>"));
        assertEquals(2, ((GridView) a.findViewById(R.id.lv_images)).getAdapter().getCount());

        a.newShare(); // nothing in the app calls it (see the issue note)
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Staying 1500 ms before closing makes the recorded reading time above zero, which the
        // regex check below relies on.
        idle(1500);
        WebView body = a.findViewById(R.id.wb_details);
        // Destroying the screen must destroy its WebView. The read then shows up on both the
        // history screen and the learning-record screen.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(body).wasDestroyCalled());
        LiShiActivity history = launch(LiShiActivity.class);
        waitFor("history", () -> texts(history.getWindow().getDecorView()).contains("我市召开基层党建工作推进会"));
        LearnRecordActivity record = launch(LearnRecordActivity.class);
        waitFor("learning record", () -> texts(record.getWindow().getDecorView()).contains("我市召开基层党建工作推进会"));
        // Keeps only the minutes and seconds after the label: "学习时长：0分1秒" gives "0分1秒", and text
        // without the label is left whole and fails the match.
        String time = texts(record.getWindow().getDecorView()).replaceAll("(?s).*学习时长：(\\d+分\\d+秒).*", "$1");
        assertTrue(time, time.matches("\\d+分\\d+秒") && !time.equals("0分0秒"));
    }

    @Test
    public void favouriteTogglesAndAgreesWithTheBackend() {
        signIn("zhangsan", "123456");
        DetailArticleActivity a = open("1");
        // The icon's resource shows the state: collection before favouriting, uncollection after.
        assertEquals(R.drawable.collection, shadowOf(a.findViewById(R.id.iv_share).getBackground()).getCreatedFromResId());
        a.findViewById(R.id.iv_share).performClick();
        waitFor("收藏成功", () -> lastToast().equals("收藏成功"));
        assertEquals(R.drawable.uncollection, shadowOf(a.findViewById(R.id.iv_share).getBackground()).getCreatedFromResId());

        // Reopening loads the state from the backend, so the icon shows the favourite was stored,
        // not only redrawn.
        a = open("1");
        assertEquals(R.drawable.uncollection, shadowOf(a.findViewById(R.id.iv_share).getBackground()).getCreatedFromResId());
        a.findViewById(R.id.iv_share).performClick();
        waitFor("取消收藏", () -> lastToast().equals("取消收藏"));
        a = open("1");
        assertEquals(R.drawable.collection, shadowOf(a.findViewById(R.id.iv_share).getBackground()).getCreatedFromResId());
    }

    @Test
    public void commentsPageRefuseAnEmptyOneAndShowANewOneOnTop() {
        signIn("zhangsan", "123456");
        DetailArticleActivity a = open("1");
        ListView list = a.findViewById(R.id.listview);
        assertEquals(1 + 7 + 1, list.getCount()); // header, first page of 7, "more" footer
        String newest = comment(list, 1);
        list.smoothScrollToPosition(list.getCount() - 1);
        // Scrolling to the footer loads the second page, which adds one comment: 7 becomes 8.
        waitFor("the second page", () -> list.getCount() == 1 + 8 + 1);

        a.findViewById(R.id.send_sms).performClick();
        // An empty comment is dropped: after a second there is no toast and the top comment is
        // unchanged.
        idle(1000);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(newest, comment(list, 1));

        ((EditText) a.findViewById(R.id.et_pinglun)).setText("学习了，马上落实。");
        // A short idle runs any main-thread work posted by setText before the button is clicked.
        idle(100);
        a.findViewById(R.id.send_sms).performClick();
        waitFor("评论成功", () -> lastToast().equals("评论成功"));
        waitFor("the new comment on top", () -> "学习了，马上落实。".equals(comment(list, 1)));
        // The new comment takes position 1 and pushes the previous newest down to position 2.
        assertEquals(newest, comment(list, 2));
    }

    /** The comment button before the first comments are handled, then a page of comments that fails and is asked for again. */
    @Test
    public void commentsCopeWithALateListAndAFailedPage() throws Exception {
        // Only create runs, so the activity is neither started nor resumed and its loading can be
        // stepped by hand.
        controller = Robolectric.buildActivity(DetailArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailArticleActivity.class).putExtra("id", "1")).create();
        DetailArticleActivity a = controller.get();
        ListView list = a.findViewById(R.id.listview);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        // Runs one main-looper task at a time until emptyLayout is hidden. This stops right after
        // the article arrives, before the comment list gets an adapter. Sleeping while the looper
        // is idle gives background replies time to post.
        while (a.findViewById(R.id.emptyLayout).getVisibility() != View.GONE) { // the article, one task at a time
            assertTrue("timed out waiting for the article", System.currentTimeMillis() < end);
            if (main.isIdle()) Thread.sleep(10);
            else main.runOneTask();
        }
        assertNull(list.getAdapter());
        // The comment button is clicked while the adapter is still null; the test only needs this
        // not to crash before the lifecycle continues.
        a.findViewById(R.id.rl_pl).performClick();
        controller.start().postCreate(null).resume().visible();
        waitFor("the first page", () -> list.getCount() == 1 + 7 + 1);

        // With the backend stopped, the request for the second page fails.
        backend.Backend.stop();
        list.smoothScrollToPosition(list.getCount() - 1);
        idle(1500); // the page is asked for a second later, and fails
        backend.Backend.start();
        // Scrolling to the top and back to the end asks for the page again, and the wait below
        // shows a failed page can still be fetched once the backend is back.
        list.setSelection(0);
        idle(50);
        list.smoothScrollToPosition(list.getCount() - 1);
        waitFor("the second page", () -> list.getCount() == 1 + 8 + 1);
    }

    /** A report the backend doesn't answer shows its error dialog until the user closes it. */
    @Test
    public void aReportWithoutReplyShowsItsErrorUntilClosed() {
        AddArticleActivity add = launch(AddArticleActivity.class);
        ((EditText) add.findViewById(R.id.et_title)).setText("党章第一章学习心得");
        ((EditText) add.findViewById(R.id.ed_content)).setText("认真学习了党章第一章。");
        // With the backend stopped, the submit gets no reply, which must end in the error dialog.
        backend.Backend.stop();
        add.findViewById(R.id.submit_btn).performClick();
        waitFor("the error dialog", () -> shownDialog().contains("提交失败！"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> confirm = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Pressing the dialog's confirm button closes it, and the form stays open rather than
        // finishing.
        confirm.get(0).performClick();
        waitFor("the dialog to close", () -> !dialog.isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void anAttachmentIsDownloadedOnceThenOpensAtOnce() {
        DetailArticleActivity a = open("3");
        ListView comments = a.findViewById(R.id.listview);
        // Article 3 has no comments, so row 1 is the empty-list row, with its picture visible.
        assertEquals(View.VISIBLE, comments.getAdapter().getView(1, null, comments).findViewById(R.id.iv_none).getVisibility()); // no comments: the empty-list picture
        ListView files = a.findViewById(R.id.lv_file);
        assertEquals(2, files.getAdapter().getCount());
        assertEquals("（点击下载）", ((TextView) files.getChildAt(0).findViewById(R.id.tv_isDownload)).getText().toString());
        files.getChildAt(0).performClick();
        waitFor("the download", () -> lastToast().equals("下载完成,点击打开附件"));
        File doc = new File(Environment.getExternalStorageDirectory(), "fgxf1/fangan.doc");
        // The stored file must have the same byte length as the backend's file.
        assertEquals(new File("stubs/backend/files/fangan.doc").length(), doc.length());
        waitFor("the row to say open", () ->
                "（点击打开）".equals(((TextView) files.getChildAt(0).findViewById(R.id.tv_isDownload)).getText().toString()));

        backend.Backend.stop(); // a second download would fail now
        long modified = doc.lastModified();
        ShadowToast.reset();
        // The second tap opens the stored file with ACTION_VIEW and the Word MIME type. No toast
        // and an unchanged modification time show nothing was downloaded again.
        files.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/msword", open.getType());
        assertEquals(doc.getAbsolutePath(), open.getData().getPath());
        idle(500);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(modified, doc.lastModified());
    }

    @Test
    public void theVideoPlaysPausesAndGoesFullScreen() {
        List<DataSource> played = new ArrayList<>();
        // The provider records every data source the player opens and reports 90000 ms, which the
        // total label shows as 01:30.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(90000, 0);
        });
        DetailArticleActivity a = open("4");
        assertEquals(View.VISIBLE, a.findViewById(R.id.body_video).getVisibility());
        VideoPlayer player = a.findViewById(R.id.videoplayer);
        assertTrue(texts(player).contains("直播回放：党课第一讲"));
        player.findViewById(com.quararen.yum.videoplayer.R.id.start).performClick();
        idle(2500);
        // The first source played is the article's video address.
        assertEquals(DataSource.toDataSource("http://app.example/files/dangke.mp4"), played.get(0));
        assertEquals(View.GONE, player.findViewById(com.quararen.yum.videoplayer.R.id.cover).getVisibility());
        TextView current = player.findViewById(com.quararen.yum.videoplayer.R.id.current);
        assertEquals("01:30", ((TextView) player.findViewById(com.quararen.yum.videoplayer.R.id.total)).getText().toString());
        assertNotEquals("00:00", current.getText().toString());

        player.findViewById(com.quararen.yum.videoplayer.R.id.start).performClick(); // pause
        String paused = current.getText().toString();
        idle(1500);
        // While paused, the position label stays the same across 1500 ms.
        assertEquals(paused, current.getText().toString());

        player.findViewById(com.quararen.yum.videoplayer.R.id.fullscreen).performClick();
        idle(100);
        // Full screen opens in a dialog whose own player shows the same paused position.
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        VideoPlayer big = full.findViewById(com.quararen.yum.videoplayer.R.id.jcvideoplayer);
        assertEquals(paused, ((TextView) big.findViewById(com.quararen.yum.videoplayer.R.id.current)).getText().toString());
        big.findViewById(com.quararen.yum.videoplayer.R.id.back).performClick();
        idle(100);
        assertFalse(full.isShowing());
        // Going back closes the dialog, and the small player's cover stays hidden.
        assertEquals(View.GONE, player.findViewById(com.quararen.yum.videoplayer.R.id.cover).getVisibility());
    }

    @Test
    public void finishingATaskPostsTheReportWithAPhoto() throws Exception {
        signIn("zhangsan", "123456");
        DetailArticleActivity a = open("6");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_finish_task).getVisibility());
        a.findViewById(R.id.rl_finish_task).performClick();
        // Tapping finish closes the detail screen as it opens the form.
        assertTrue(a.isFinishing());
        AddArticleActivity add = next(AddArticleActivity.class);
        ((EditText) add.findViewById(R.id.et_title)).setText("党章第一章学习心得");
        ((EditText) add.findViewById(R.id.ed_content)).setText("认真学习了党章第一章。");

        add.findViewById(R.id.iv_add_photo).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(add.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is keyed by the picker's EXTRA_RESULT constant.
        ArrayList<String> chosen = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen));
        GridView photos = add.findViewById(R.id.gridview);
        waitFor("the uploaded photo", () -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1);

        add.findViewById(R.id.submit_btn).performClick();
        waitFor("the report to be stored", () -> add.isFinishing());

        // Reopening task 6 hides the finish button, because the stored report marks the task done.
        assertEquals(View.GONE, open("6").findViewById(R.id.rl_finish_task).getVisibility());
        // Reads the first page of seven from channel 23 through NewModel and NewParse, without a
        // screen; the report just posted is at index 0.
        NewListBean reports = NewParse.getInstance().getNewList(new NewModel(add)
                .GetAllList("http://news.example/api/news/lists", "23", "1", "7"));
        assertEquals("党章第一章学习心得", reports.getData().get(0).getTitle());
        assertTrue(reports.getData().get(0).getImage().matches("http://app.example/uploads/u\\d+\\.png"));
    }
}
