/*
 * Tests sign-in on LoginActivity, the list of kept accounts and a restart with a saved login, with
 * helpers the other test classes reuse (tap, closeDialog, homeShown). Each interaction is a
 * performClick followed by a main-looper idle, and dialogs and popups are read back through
 * Robolectric shadows. The first test walks the checks in order: empty name, empty password, wrong
 * password, then no reply at all. The second signs in, then picks and deletes kept accounts until
 * none are left. The third clears in-memory sign-in state and restarts from the splash screen.
 */
package quararen.fgxfy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.*;
import android.view.*;
import android.widget.*;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import quararen.fgxfy.SqlData.userHelperManager;
import quararen.fgxfy.activity.*;
import quararen.fgxfy.adapter.ArrayAdapter;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.MyCookieStore;
import quararen.fgxfy.dialog.NormalProBarDialog;

/** Job 2: signing in on LoginActivity, the saved accounts, and a restart with a saved login. */
public class SignInTest extends AppTestBase {

    /**
     * Grants the five runtime permissions the app asks for, as a user would at first start; the
     * tests that reach the main screen call it first.
     */
    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** A user's tap; the main looper then runs, as between two real taps (ButterKnife drops taps until it has). */
    static void tap(View view) {
        // performClick returns false when the view has no click listener, so the assert catches a
        // tap on a view that does nothing.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(LoginActivity a, String user, String pw) {
        ((EditText) a.findViewById(R.id.et_id)).setText(user);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pw);
    }

    private static String field(LoginActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static ListView accounts(LoginActivity a) {
        // The account list lives in a popup window that the more-accounts button opens; the latest
        // popup is read back through the application shadow.
        tap(a.findViewById(R.id.iv_moreAcount));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
    }

    /** A user's tap on the confirm button of the dialog on screen. */
    static void closeDialog() {
        // The dialog's content view holds one layout whose last child is the confirm button, which
        // is why the last child is tapped.
        ViewGroup alert = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        tap(alert.getChildAt(alert.getChildCount() - 1));
    }

    private static boolean waitShown() {
        // Only a progress dialog still showing counts, so one dismissed earlier does not keep a
        // wait going.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof NormalProBarDialog && d.isShowing()) return true;
        return false;
    }

    static boolean homeShown(MainActivity main) {
        // The home tab is the fragment tagged fgxf_FRAGMENT; the tests treat its presence as the
        // sign that the main screen has set up its tabs.
        return main.getSupportFragmentManager().findFragmentByTag("fgxf_FRAGMENT") != null;
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = launch(LoginActivity.class);
        // The checks run in order: an empty user name is refused before the password is looked at,
        // then a name with an empty password.
        type(login, "", "");
        tap(login.findViewById(R.id.ib_login));
        assertTrue(shownDialog().contains("请填写用户名"));
        type(login, "zhangsan", "");
        tap(login.findViewById(R.id.ib_login));
        assertTrue(shownDialog().contains("请填写密码"));
        type(login, "zhangsan", "bad");
        tap(login.findViewById(R.id.ib_login));
        waitFor("the backend's refusal", () -> shownDialog().contains("密码错误"));
        closeDialog();
        // A refused sign-in keeps no user in App.userBean.
        assertNull(App.userBean);
        // no reply at all: the wait ends with an error
        backend.Backend.stop();
        tap(login.findViewById(R.id.ib_login));
        // The wait needs both the error text and the progress dialog gone, so the error dialog is
        // not closed while the progress dialog still shows.
        waitFor("the failure shown", () -> shownDialog().contains("数据获取异常") && !waitShown());
        closeDialog();
        // None of the failed attempts started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signInOpensTheMainScreenAndKeepsTheAccount() {
        grantAll();
        LoginActivity login = launch(LoginActivity.class);
        tap(login.findViewById(R.id.iv_moreAcount));
        // With no kept accounts, the more-accounts button shows a toast instead of the list.
        assertEquals("没账号信息", lastToast());
        type(login, "zhangsan", "123456");
        tap(login.findViewById(R.id.ib_login));
        waitFor("the success message", () -> shownDialog().contains("登录成功！"));
        MainActivity main = next(MainActivity.class);
        // After a successful sign-in the login screen finishes and MainActivity is the next screen
        // started.
        assertTrue(login.isFinishing());
        waitFor("the profile and home tab", () -> App.userInfoBean != null && homeShown(main));
        assertEquals("张三", App.userInfoBean.getData().getNickname());

        // the next sign-in screen offers the kept accounts: picked, then deleted from the list opened again
        ArrayAdapter.UserNameAndPsw lisi = new ArrayAdapter.UserNameAndPsw();
        // A second account is added straight to the account store, so the list shows two entries,
        // the signed-in account first, and the reopened screen fills in the first one.
        lisi.setUsername("lisi");
        lisi.setPassword("654321");
        userHelperManager.getInstance().add(lisi);
        LoginActivity again = launch(LoginActivity.class);
        assertEquals("zhangsan", field(again, R.id.et_id));
        type(again, "", "");
        ListView list = accounts(again);
        // Each entry shows its name and a delete button, so texts gives a name line and a button
        // line per row.
        assertEquals("zhangsan\n删除\nlisi\n删除\n", texts(list));
        // Picking row 1 fills both fields with that account's name and password and closes the
        // popup.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("lisi", field(again, R.id.et_id));
        assertEquals("654321", field(again, R.id.et_pwd));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(pop.isShowing());
        // Child 1 of a row is its delete button; the list is opened again afterwards to read the
        // change.
        tap(((ViewGroup) accounts(again).getChildAt(1)).getChildAt(1));
        list = accounts(again);
        assertEquals("zhangsan\n删除\n", texts(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("zhangsan", field(again, R.id.et_id));
        // Deleting the last entry empties the store, so the button shows the no-accounts toast
        // once more.
        tap(((ViewGroup) accounts(again).getChildAt(0)).getChildAt(1));
        tap(again.findViewById(R.id.iv_moreAcount));
        assertEquals("没账号信息", lastToast());
    }

    @Test
    public void restartWithASavedLoginGoesStraightToTheMainScreen() {
        grantAll();
        signIn("zhangsan", "123456");
        // a new process: nothing in memory, only what the app saved (login object, cookies)
        MyCookieStore.cookieStore = null;
        // With the cookie store, user and profile cleared from memory, only what the app saved to
        // storage is left for the splash screen to restore.
        App.userBean = null;
        App.userInfoBean = null;
        // Tapping the splash counter skips the countdown and opens the main screen at once.
        tap(launch(SplashActivity.class).findViewById(R.id.tv));
        MainActivity main = next(MainActivity.class);
        waitFor("the profile and home tab", () -> App.userInfoBean != null && homeShown(main));
        assertEquals("张三", App.userInfoBean.getData().getNickname());
        // Gives a session-expired toast time to appear; the checks then confirm there was none, no
        // further screen was started and the main screen stays open.
        idle(300);
        assertFalse(lastToast().contains("登录已失效"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
