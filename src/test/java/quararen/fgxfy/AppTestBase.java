package quararen.fgxfy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.MyCookieStore;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.bean.UserBean.UserInfoBean;
import quararen.fgxfy.parser.UserParse;

/** Runs the app under Robolectric against a fresh backend stand-in for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String LOGIN = "http://api-host.example/api/ucenter/login";
    protected static final String INFO = "http://api-host.example/api/ucenter/info";

    @Before
    public void backendUp() throws Exception {
        // A butterknife click waits for a main-looper post to take the next one; a test that ended
        // before it ran would leave clicks off for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null receiver.
        enabled.setBoolean(null, true);
        // stop comes before start, so a backend left running by a failed test is replaced.
        Backend.stop();
        Backend.start();
        // The app's static state outlives a test in the same JVM; it is reset so every test starts
        // signed out.
        App.userBean = null;
        App.userInfoBean = null;
        App.isFromLoginActivity = false;
        MyCookieStore.cookieStore = null; // as in a new process: HttpUtil reads the saved cookies back
    }

    @After
    public void backendDown() {
        // This waits before stopping the backend, so a worker still mid-request does not fail
        // later and break the next test.
        waitFor("the app's worker threads to leave their loopers", () -> !appWorkerInLooper());
        Backend.stop();
    }

    /** Whether a thread that runs the app's code is waiting in its own looper: a request's worker ends once its work is done. */
    private static boolean appWorkerInLooper() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            boolean loop = false;
            for (StackTraceElement frame : stack) {
                // Frames after Looper.loop in the trace are its callers. An app frame among them
                // means the app started that looper itself.
                loop |= frame.toString().startsWith("android.os.Looper.loop(");
                if (loop && frame.getClassName().startsWith("quararen.fgxfy.")) return true;
            }
        }
        return false;
    }

    /** Lets the main looper and the app's worker threads run until the condition holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is in wall-clock time, since idle sleeps for real.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(30);
        }
    }

    /** Runs the main looper for the given time, in real time too (the app uses java.util.Timer). */
    protected static void idle(long ms) {
        // Advances the main looper's clock and runs what is due. The sleep gives worker threads
        // and java.util.Timer real time, and the last idle runs what they posted meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next activity the app starts, checks its class and starts it as the system would. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each start is checked once. The
        // array carries the intent out of the lambda.
        waitFor("an activity to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue("started " + started[0].getComponent(), started[0].getComponent().getClassName().equals(type.getName()));
        return launch(type, started[0]);
    }

    protected static String lastToast() {
        // String.valueOf turns "no toast yet" into "null" instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Signs in through the app's own model and parsers and keeps the login as LoginActivity and MainActivity do. */
    protected static void signIn(String username, String password) {
        // A plain Activity, there only to give UserModel a context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserModel model = new UserModel(activity);
        UserBean user = UserParse.getInstance().getUserLoginResult(model.login(LOGIN, username, password, ""));
        App.userBean = user;
        App.getInstance().saveObject(user, "login");
        UserInfoBean info = UserParse.getInstance().getUserInfo(model.getUserInfo(INFO));
        App.userInfoBean = info;
        App.getInstance().saveObject(info, "userInfo1");
    }

    /**
     * The texts of the latest dialog once it is on screen, else "". The app shows some dialogs from worker threads:
     * a test that ended before such a dialog was added would leave that thread to fail in the next test's teardown.
     */
    protected static String shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShowing is false until the dialog's window is added, so a dialog still being built
        // counts as none.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** All visible texts of a view tree, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden and gone subtrees are skipped, so an unset title or content line adds nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        // A Button is a TextView, so button labels are collected too.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
