/*
 * Checks two app-wide behaviours. First, the manifest registers exactly one receiver for
 * connectivity changes, of NetBroadCastReciver's class, and it handles the network dropping and
 * coming back. Second, pausing a screen shows the background warning toast only when the screen
 * stays away past the tested gap. Both tests move time forward with idle and waitFor from
 * AppTestBase.
 */
package quararen.fgxfy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import quararen.fgxfy.activity.*;
import quararen.fgxfy.broadcast.NetBroadCastReciver;

/** Job 22: the connectivity receiver and the background warning (Anti_hijackingUtils). */
public class BackgroundAndNetworkTest extends AppTestBase {

    private static final String WARNING = "党员学习已切换至后台运行";

    @Test
    public void aConnectivityChangeReachesTheReceiver() {
        Context app = RuntimeEnvironment.getApplication();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // getReceiversForIntent returns the receivers registered for this action, so the count of
        // 1 fails if the receiver is registered twice or not at all.
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change); // the manifest's
        assertEquals(1, receivers.size());
        assertEquals(NetBroadCastReciver.class, receivers.get(0).getClass());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The starting NetworkInfo is saved so the second broadcast restores the same connected
        // state. Nothing is asserted afterwards, so the test fails only if the receiver throws on
        // either broadcast.
        shadowOf(cm).setActiveNetworkInfo(null); // the network goes, then comes back
        app.sendBroadcast(change);
        idle(10);
        shadowOf(cm).setActiveNetworkInfo(network);
        app.sendBroadcast(change);
        idle(10);
    }

    @Test
    public void leavingForMoreThanTwoSecondsWarns() {
        ActivityController<ChannelActivity> screen = Robolectric.buildActivity(ChannelActivity.class,
                NewsListTest.channel(ChannelActivity.class, "4", "党建动态")).setup();
        // back within 2 s: no warning
        screen.pause();
        // The screen is away 1000 ms, then the test waits 1500 ms after resuming. If the timer had
        // kept running from the pause, 2000 ms would have passed by then, so no toast shows that
        // resuming stops the warning.
        idle(1000);
        screen.resume();
        idle(1500);
        assertFalse(ShadowToast.showedToast(WARNING));
        // away for longer
        screen.pause();
        waitFor("the background warning", () -> ShadowToast.showedToast(WARNING));
    }
}
