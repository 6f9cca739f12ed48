/*
 * Robolectric tests for the main screen. mainScreen signs in, clears the cached profile and waits
 * until the screen has reloaded it and shows the home tab; other test classes reuse it. TAGS and
 * TABS are matched by index, so tab i's button is paired with fragment TAGS[i]. permissionScreen
 * handles the main screen's request to the permission screen. It answers every permission the same
 * way and returns that screen's result code.
 */
package quararen.fgxfy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import quararen.fgxfy.activity.*;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.ZaiXianCePingBean;

/** Job 3: the main screen's tabs, permission screen, update prompt, saved exam and back twice. */
public class MainScreenTest extends AppTestBase {

    /**
     * Order matters: index i must be the fragment shown by the button TABS[i].
     */
    static final String[] TAGS = {"fgxf_FRAGMENT", "dyej_FRAGMENT", "djt_FRAGMENT", "yhzx_FRAGMENT"};
    static final int[] TABS = {R.id.tab0_layout, R.id.tab1_layout, R.id.tab2_layout, R.id.tab3_layout};

    /** Signs in and opens the main screen, waiting for its profile and home tab. */
    static MainActivity mainScreen() {
        signIn("zhangsan", "123456");
        // Cleared so the wait below sees a profile loaded by this screen, not one left over.
        App.userInfoBean = null;
        MainActivity main = launch(MainActivity.class);
        waitFor("the profile and home tab", () -> App.userInfoBean != null && SignInTest.homeShown(main));
        return main;
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        SignInTest.grantAll();
        MainActivity main = mainScreen();
        Fragment[] built = new Fragment[4];
        // Every tab is visited twice, so the second visit can check that its fragment is reused.
        for (int tab : new int[]{1, 2, 3, 0, 1, 2, 3, 0}) {
            SignInTest.tap(main.findViewById(TABS[tab]));
            for (int i = 0; i < 4; i++) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
                assertEquals(i == tab, main.findViewById(TABS[i]).isSelected());
                // Fragments not yet created are skipped. Each one that exists is hidden unless its
                // tab is selected.
                if (f != null) assertEquals(i != tab, f.isHidden());
                if (i == tab && built[i] == null) built[i] = f;
                // The same instance on the second visit shows that switching tabs hides and shows
                // fragments instead of rebuilding them.
                if (i == tab) assertSame(built[i], f);
            }
        }
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back only warns with a toast; the second, right after, closes the screen.
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void missingPermissionsOpenThePermissionScreen() {
        signIn("zhangsan", "123456");
        MainActivity refusing = launch(MainActivity.class);
        // Refused permissions give result code 1, and the main screen then finishes.
        assertEquals(1, permissionScreen(refusing, PackageManager.PERMISSION_DENIED));
        assertTrue(refusing.isFinishing());

        // Built before grantAll, so this screen still asks for the permissions.
        ActivityController<MainActivity> granting = Robolectric.buildActivity(MainActivity.class).setup();
        SignInTest.grantAll();
        assertEquals(0, permissionScreen(granting.get(), PackageManager.PERMISSION_GRANTED));
        // After coming back to the foreground it must start no further request.
        granting.pause().resume(); // back on the main screen, which asks no more
        assertFalse(granting.get().isFinishing());
        assertNull(shadowOf(granting.get()).getNextStartedActivityForResult());
    }

    /** Follows the main screen to the permission screen, answers its request and hands back its result code. */
    private static int permissionScreen(MainActivity main, int answer) {
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PermissionsActivity.class.getName(), asked.intent.getComponent().getClassName());
        PermissionsActivity screen = launch(PermissionsActivity.class, asked.intent);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] answers = new int[request.requestedPermissions.length];
        // Five permissions are asked for, and all are given the same answer.
        assertEquals(5, answers.length);
        Arrays.fill(answers, answer);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        assertTrue(screen.isFinishing());
        // The screen's result code is handed back to the main screen as if the screen had closed.
        shadowOf(main).receiveResult(asked.intent, shadowOf(screen).getResultCode(), null);
        while (shadowOf(main).getNextStartedActivityForResult() != null) ; // the screen's own request
        return shadowOf(screen).getResultCode();
    }

    @Test
    public void aNewerVersionIsOfferedAndASavedExamReopened() {
        SignInTest.grantAll();
        // the installed app is older than the backend's 1.0
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        ZaiXianCePingBean exam = new ZaiXianCePingBean();
        exam.setID(1);
        exam.setUrl("http://app.example/exam/index/show.html?exam_id=1");
        // Saved under the key KaoShiIn; the main screen is expected to reopen this exam on start.
        App.getInstance().saveObject(exam, "KaoShiIn");
        mainScreen();
        waitFor("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("发现新版本\n首个版本"));
        Intent[] page = new Intent[1];
        // The first activity started after the prompt is expected to be the exam page.
        waitFor("the exam page", () -> (page[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals(exam.getUrl(), page[0].getStringExtra("url"));
        assertEquals("在线测评", page[0].getStringExtra("title"));
    }
}
