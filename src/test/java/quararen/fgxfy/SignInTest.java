package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import quararen.fgxfy.activity.LoginActivity;
import quararen.fgxfy.activity.MainActivity;
import quararen.fgxfy.activity.SplashActivity;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.MyCookieStore;

/** Job 2: signing in on LoginActivity, the saved accounts, and a restart with a saved login. */
public class SignInTest extends AppTestBase {

    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** A user's tap; the main looper then runs, as between two real taps (ButterKnife drops a tap until it has). */
    static void tap(android.view.View view) {
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(LoginActivity a, String user, String pw) {
        ((EditText) a.findViewById(R.id.et_id)).setText(user);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pw);
    }

    private static String field(LoginActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, "", "");
        tap(login.findViewById(R.id.ib_login));
        assertTrue(dialogText().contains("请填写用户名"));
        type(login, "zhangsan", "");
        tap(login.findViewById(R.id.ib_login));
        assertTrue(dialogText().contains("请填写密码"));
        type(login, "zhangsan", "bad");
        tap(login.findViewById(R.id.ib_login));
        waitFor("the backend's refusal", () -> dialogText().contains("密码错误"));
        assertNull(App.userBean);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signInOpensTheMainScreenAndKeepsTheAccount() {
        grantAll();
        LoginActivity login = launch(LoginActivity.class);
        tap(login.findViewById(R.id.iv_moreAcount));
        assertEquals("没账号信息", lastToast());
        type(login, "zhangsan", "123456");
        tap(login.findViewById(R.id.ib_login));
        waitFor("the success message", () -> dialogText().contains("登录成功！"));
        MainActivity main = next(MainActivity.class);
        waitFor("the profile", () -> App.userInfoBean != null);
        assertEquals("张三", App.userInfoBean.getData().getNickname());
        waitFor("the home tab", () -> main.getSupportFragmentManager().findFragmentByTag("fgxf_FRAGMENT") != null);
        assertTrue(login.isFinishing());

        // the next sign-in screen offers the kept account
        LoginActivity again = launch(LoginActivity.class);
        assertEquals("zhangsan", field(again, R.id.et_id));
        type(again, "", "");
        tap(again.findViewById(R.id.iv_moreAcount));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.listView);
        assertEquals("zhangsan\n删除\n", texts(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("zhangsan", field(again, R.id.et_id));
        assertEquals("123456", field(again, R.id.et_pwd));
        assertFalse(pop.isShowing());

        tap(again.findViewById(R.id.iv_moreAcount));
        list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        clickText(list, "删除");
        tap(again.findViewById(R.id.iv_moreAcount));
        assertEquals("没账号信息", lastToast());
    }

    @Test
    public void restartWithASavedLoginGoesStraightToTheMainScreen() {
        grantAll();
        MyCookieStore.cookieStore = null; // this test's process starts without a cookie store, as a real one does
        signIn("zhangsan", "123456");
        // a new process: nothing in memory, only what the app saved (login object, cookies)
        MyCookieStore.cookieStore = null;
        App.userBean = null;
        App.userInfoBean = null;
        SplashActivity splash = launch(SplashActivity.class);
        tap(splash.findViewById(R.id.tv));
        MainActivity main = next(MainActivity.class);
        waitFor("the profile", () -> App.userInfoBean != null);
        assertEquals("张三", App.userInfoBean.getData().getNickname());
        waitFor("the home tab", () -> main.getSupportFragmentManager().findFragmentByTag("fgxf_FRAGMENT") != null);
        idle(300);
        assertNotNull(MyCookieStore.cookieStore);
        assertFalse(lastToast().contains("登录已失效"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    private static void clickText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view with " + text, found.isEmpty());
        tap(found.get(0));
    }
}
