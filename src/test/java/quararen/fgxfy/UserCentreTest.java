/*
 * Drives the user-centre tab through Robolectric: each test signs in, opens MainActivity on tab 3
 * with openUserCentre, taps views and checks the activities started, the dialogs and toasts shown
 * and the stored profile afterwards. Robolectric only records started activities, so chains such
 * as picker, crop and upload are played by hand: the test takes the recorded intent, hands a
 * result back with receiveResult, and launches the next screen itself only where that screen must
 * run. Native graphics mode gives real bitmaps, so the picture written to disk can be decoded and
 * its pixels read back.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import com.kevin.crop.UCrop;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import quararen.fgxfy.activity.*;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.parser.UserParse;

/** Job 15: the user centre (tab 我的): profile, badge, entries, avatar change, logout. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCentreTest extends UserCentreSteps {

    @Test
    public void profileBadgeAndEveryEntry() {
        MainActivity main = openUserCentre("zhangsan", "123456");
        waitFor("the badge", () -> !badge(main).isEmpty());
        assertEquals("4", badge(main));
        String shown = texts(main.findViewById(R.id.ll_person));
        // The login time differs per run, so only the text up to its first two characters is
        // checked.
        assertTrue(shown, shown.startsWith("张三\n上次登录： 20"));
        // Pairs of entry view id and the activity its tap must start; started() takes one recorded
        // intent per tap, so an entry that started two activities or none would shift or stall the
        // checks that follow.
        Object[][] entries = {{R.id.ll_task, BranchTaskActivity.class}, {R.id.ll_tast_statist, TaskStatistActivity.class},
                {R.id.ll_jfph, ScoreListActivity.class}, {R.id.ll_jfxq, UserScoreDetailActivity.class},
                {R.id.ll_learn_record, LearnRecordActivity.class}, {R.id.ll_ls, LiShiActivity.class},
                {R.id.ll_sc, ShouCangActivity.class}, {R.id.ll_pinglun, MyPingLunActivity.class},
                {R.id.ll_paihang, RankingActivity.class}, {R.id.ll_xxtz, MessageNoticeActivity.class},
                {R.id.ll_yhfk, UserFeedBackActivity.class}, {R.id.setting, SettingActivity.class}};
        for (Object[] e : entries) {
            tap(main, (Integer) e[0]);
            assertEquals(((Class<?>) e[1]).getName(), started().getComponent().getClassName());
        }
        // texts() puts a newline after each text it finds, hence the trailing newline in the toast
        // text.
        tap(main, R.id.submit_btn);
        assertEquals("该功能暂不开启\n", texts(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void noTaskEntriesForOthers() {
        MainActivity main = openUserCentre("lisi", "654321");
        assertEquals("李四", ((android.widget.TextView) main.findViewById(R.id.tv_username)).getText().toString());
        // For this account the task entries are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ll_task).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_tast_statist).getVisibility());
        // Clearing the flag on the in-memory profile means the fresh screen below must also hide
        // the task entry when is_party is null.
        App.userInfoBean.getData().setIs_party(null); // a stored profile without the party flag
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // These steps repeat openUserCentre without signing in again, since a new sign-in could
        // replace the edited profile.
        waitFor("the tabs", () -> ((ViewGroup) again.findViewById(R.id.framelayout_mains)).getChildCount() > 0);
        tap(again, R.id.tab3_layout);
        waitFor("the user centre", () -> again.findViewById(R.id.btn_logout) != null);
        assertEquals(View.GONE, again.findViewById(R.id.ll_task).getVisibility());
    }

    @Test
    public void avatarFromGalleryOrCameraThroughCropToTheBackend() throws Exception {
        MainActivity main = openUserCentre("zhangsan", "123456");
        // A real PNG in the cache directory plays the picture a gallery app would return.
        File picture = picture(new File(main.getCacheDir(), "gallery.png"));
        Intent pick = chooseInDialog(main, "从相册选择");
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery answers with a file URI, which the app must pass on to CropActivity as
        // UCrop's input URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = started();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        // For the camera the app chooses the output URI itself; the test writes the picture there
        // and returns RESULT_OK with no data, as a camera does.
        Intent take = chooseInDialog(main, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        Uri photo = take.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(photo.getPath()));
        shadowOf(main).receiveResult(take, Activity.RESULT_OK, null);
        crop = started();
        assertEquals(photo, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // Only the crop screen is really launched, because its confirm button must produce the
        // result that is then handed back to the main screen.
        CropActivity cropper = launch(CropActivity.class, crop);
        tap(cropper, R.id.crop_ok);
        assertTrue(cropper.isFinishing());
        shadowOf(main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor("the avatar update", () -> lastToast().equals("头像更新成功"));

        // The stored profile must hold the uploaded file's URL; the backend names the first upload
        // u1 and keeps the extension of the sent file name, so u1.jpeg.
        String avatar = UserParse.getInstance().getUserInfo(new UserModel(main).getUserInfo(INFO)).getData().getAvatar();
        assertEquals("http://app.example/uploads/u1.jpeg", avatar);
        // A fresh sign-in and main screen load the avatar from the new URL; pixel (2, 2) is
        // compared with near() because the upload went through JPEG and may be shown in RGB 565.
        MainActivity again = openUserCentre("zhangsan", "123456");
        ImageView head = again.findViewById(R.id.iv_head);
        waitFor("the new avatar", () -> head.getDrawable() instanceof BitmapDrawable
                && near(((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(2, 2), Color.rgb(230, 20, 200)));
    }

    /** Rule: logout clears the saved login and shows the login screen. */
    @Test
    public void logoutClearsTheSavedLogin() {
        MainActivity main = openUserCentre("zhangsan", "123456");
        tap(main, R.id.btn_logout);
        // Logout first shows a dialog; the checks below run only once it is up.
        waitFor("the logout dialog", () -> shownDialog().contains("退出登录！"));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertNull(App.getInstance().readObject("login"));
        assertNull(App.userBean);
        assertTrue(main.isFinishing());
        // The stored profile now parses with code 0, the code the backend's failures carry.
        assertEquals(0, UserParse.getInstance().getUserInfo(new UserModel(main).getUserInfo(INFO)).getCode());
    }

    /** Opens the avatar dialog (tap on the profile) and taps the choice; returns the picker it starts. */
    private static Intent chooseInDialog(MainActivity main, String choice) {
        tap(main, R.id.ll_person);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Lets the dialog lay out its rows, since getChildAt below returns only rows already on
        // screen.
        idle(50);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("上传头像\n从相册选择\n拍照\n取消"));
        ListView items = find(dialog.getWindow().getDecorView(), ListView.class);
        // The dialog lists the gallery before the camera, so the camera is row 1 and any other
        // choice taps row 0.
        int at = choice.equals("拍照") ? 1 : 0;
        items.performItemClick(items.getChildAt(at), at, at);
        return started();
    }

    /**
     * Depth-first search of the view tree; returns the first view of the type in pre-order, or
     * null when there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Colours alike after JPEG and RGB 565. */
    private static boolean near(int a, int b) {
        // Sums the red, green and blue differences; for example 230,20,200 against 226,24,197
        // gives 4 + 4 + 3 = 11, below 40, so alike.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 40;
    }

    /** A real magenta picture, 300 x 200, as a gallery or a camera leaves it. */
    private static File picture(File file) throws Exception {
        // The camera's output path may point into a folder that does not exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 20, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the file keeps the exact
            // colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
