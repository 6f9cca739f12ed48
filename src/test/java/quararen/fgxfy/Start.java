/*
 * Runs the app from SplashActivity under Robolectric, following every activity it starts for a set
 * time, then saves a screenshot. It starts the backend and grants permissions, then loops: the
 * main looper advances 100 ms of its clock, the thread sleeps 50 ms of real time, and any newly
 * started Intent is built and set up as the current screen. show and collect print each screen's
 * visible texts, and the last screen is drawn into a PNG.
 */
package quararen.fgxfy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quararen.fgxfy.activity.SplashActivity;

/**
 * The start command (README): runs the app from its launcher activity under Robolectric, the host, with the
 * backend stand-in up; follows the activities it opens for a few seconds, prints each screen with its visible
 * texts and saves a PNG screenshot of the last one to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        Backend.start();
        // The device has granted the app's permissions, as a user does at the first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Activity current = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The run length comes from the start.seconds system property, 8 when unset, giving an
        // 8000 ms loop.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            // idleFor advances the main looper's clock, so posted delays such as a countdown fire,
            // while the real sleep gives other threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An Intent with no component names no class, so only explicit Intents are followed.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = show(Robolectric.buildActivity(type, next).setup().get());
            }
        }
        // The last screen is printed once more so its latest texts appear after the loop.
        show(current);
        View root = current.getWindow().getDecorView();
        // Math.max(1, ...) keeps the bitmap at least 1 by 1, since createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist for the
        // stream to open.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        Backend.stop();
    }

    private static Activity show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + texts);
        return activity;
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible cuts off its whole subtree, so texts inside hidden or gone
        // containers are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only TextViews with text add a line, indented by two spaces; buttons and edit fields are
        // TextViews too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
