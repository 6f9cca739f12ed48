package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import quararen.fgxfy.activity.MainActivity;
import quararen.fgxfy.activity.PermissionsActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.ZaiXianCePingBean;

/** Job 3: the main screen's tabs, permission screen, update prompt, saved exam and back twice. */
public class MainScreenTest extends AppTestBase {

    static final String[] TAGS = {"fgxf_FRAGMENT", "dyej_FRAGMENT", "djt_FRAGMENT", "yhzx_FRAGMENT"};
    static final int[] TABS = {R.id.tab0_layout, R.id.tab1_layout, R.id.tab2_layout, R.id.tab3_layout};

    /** Signs in and opens the main screen, waiting for its profile and home tab. */
    static MainActivity mainScreen() {
        signIn("zhangsan", "123456");
        App.userInfoBean = null;
        MainActivity main = launch(MainActivity.class);
        waitFor("the home tab", () -> main.getSupportFragmentManager().findFragmentByTag(TAGS[0]) != null);
        return main;
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        SignInTest.grantAll();
        MainActivity main = mainScreen();
        assertEquals("张三", App.userInfoBean.getData().getNickname());
        Fragment[] built = new Fragment[4];
        for (int round = 0; round < 2; round++) {
            for (int tab : new int[]{1, 2, 3, 0}) {
                SignInTest.tap(main.findViewById(TABS[tab]));
                for (int i = 0; i < 4; i++) {
                    Fragment f = main.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
                    assertEquals(i == tab, main.findViewById(TABS[i]).isSelected());
                    if (i == tab) {
                        assertFalse(f.isHidden());
                        if (built[i] == null) built[i] = f;
                        assertSame(built[i], f);
                    } else if (f != null) {
                        assertTrue(f.isHidden());
                    }
                }
            }
        }
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void missingPermissionsOpenThePermissionScreen() {
        signIn("zhangsan", "123456");
        // refused: the main screen closes
        MainActivity main = launch(MainActivity.class);
        assertEquals(1, askedForPermissions(main, PackageManager.PERMISSION_DENIED));
        assertTrue(main.isFinishing());

        // granted: the user is back on the main screen, which asks no more
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, askedForPermissions(controller.get(), PackageManager.PERMISSION_GRANTED));
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        assertEquals(0, askedForPermissions(controller.get(), -1));
    }

    /**
     * How often the main screen opened the permission screen since the last look; on the first, answers its
     * request for the five permissions with the given answer and hands its result back to the main screen.
     */
    private static int askedForPermissions(MainActivity main, int answer) {
        java.util.List<ShadowActivity.IntentForResult> asked = new java.util.ArrayList<>();
        for (ShadowActivity.IntentForResult r; (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(PermissionsActivity.class.getName())) asked.add(r);
        }
        if (asked.isEmpty()) return 0;
        PermissionsActivity screen = launch(PermissionsActivity.class, asked.get(0).intent);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(5, request.requestedPermissions.length);
        int[] answers = new int[5];
        java.util.Arrays.fill(answers, answer);
        if (answer == PackageManager.PERMISSION_GRANTED) SignInTest.grantAll();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        assertTrue(screen.isFinishing());
        assertEquals(answer == PackageManager.PERMISSION_GRANTED ? PermissionsActivity.PERMISSIONS_GRANTED
                : PermissionsActivity.PERMISSIONS_DENIED, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(asked.get(0).intent, shadowOf(screen).getResultCode(), null);
        return asked.size();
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
        App.getInstance().saveObject(exam, "KaoShiIn");
        mainScreen();
        waitFor("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()), texts(prompt.getWindow().getDecorView()).contains("发现新版本\n首个版本"));
        Intent[] started = new Intent[1];
        waitFor("the exam page", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(exam.getUrl(), started[0].getStringExtra("url"));
        assertEquals("在线测评", started[0].getStringExtra("title"));
    }
}
