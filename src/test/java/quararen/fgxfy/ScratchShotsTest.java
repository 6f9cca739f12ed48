package quararen.fgxfy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quararen.fgxfy.activity.*;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShotsTest extends AppTestBase {
    static void shot(Activity a, String name) {
        idle(300);
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/b1scratch/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) { throw new RuntimeException(e); }
        System.out.println("SHOT " + name + " " + root.getWidth() + "x" + root.getHeight() + "\n" + texts(root));
    }

    @Test public void shots() {
        SignInTest.grantAll();
        SplashActivity splash = launch(SplashActivity.class);
        idle(1500);
        shot(splash, "splash");
        LoginActivity login = launch(LoginActivity.class);
        shot(login, "login");
        MainActivity main = MainScreenTest.mainScreen();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null) d.dismiss();
        idle(1500);
        shot(main, "main");
        android.view.View ptr = main.getSupportFragmentManager().findFragmentByTag("fgxf_FRAGMENT").getView().findViewById(R.id.listview);
        android.widget.ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView) ptr).getRefreshableView();
        System.out.println("PTR scrollY=" + ptr.getScrollY() + " first=" + lv.getFirstVisiblePosition() + " top0=" + lv.getChildAt(0).getTop() + " child0=" + lv.getChildAt(0) + " h=" + lv.getChildAt(0).getHeight() + " lvScroll=" + lv.getScrollY() + " headers=" + lv.getHeaderViewsCount());
        for (int k = 0; k < lv.getChildCount(); k++) System.out.println("  child " + k + " " + lv.getChildAt(k).getClass().getSimpleName() + " top=" + lv.getChildAt(k).getTop() + " h=" + lv.getChildAt(k).getHeight());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class).putExtra("chanel_id", "4").putExtra("name", "党建动态");
        ChannelActivity ch = launch(ChannelActivity.class, i);
        waitFor("rows", () -> texts(ch.getWindow().getDecorView()).contains("推进会"));
        shot(ch, "channel");
        Intent e = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class).putExtra("chanel_id", "11").putExtra("name", "远程教育");
        ChannelActivity empty = launch(ChannelActivity.class, e);
        idle(1500);
        shot(empty, "channel_empty");
    }
}
