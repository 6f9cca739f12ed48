package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import quararen.fgxfy.activity.ChannelActivity;
import quararen.fgxfy.broadcast.NetBroadCastReciver;

/** Job 22: the connectivity receiver and the background warning (Anti_hijackingUtils). */
public class BackgroundAndNetworkTest extends AppTestBase {

    private static final String WARNING = "党员学习已切换至后台运行";

    private static boolean warned() {
        return ShadowToast.showedToast(WARNING);
    }

    @Test
    public void aConnectivityChangeReachesTheReceiver() {
        Context app = RuntimeEnvironment.getApplication();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change);
        assertEquals(1, receivers.size());
        assertEquals(NetBroadCastReciver.class, receivers.get(0).getClass());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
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
        idle(1000);
        screen.resume();
        idle(1500);
        assertFalse(warned());
        // away for longer
        screen.pause();
        waitFor("the background warning", BackgroundAndNetworkTest::warned);
    }
}
