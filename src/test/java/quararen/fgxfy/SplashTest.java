/*
 * Checks the splash screen: its countdown text, the cover image it loads, and what opens after a
 * countdown that runs out, is skipped or is left by a back press. The first test records every
 * counter text change, proving the exact sequence of ticks before MainActivity starts.
 */
package quararen.fgxfy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import quararen.fgxfy.activity.*;

/** Job 1: the splash screen with the backend's cover, its countdown and the skip counter. */
public class SplashTest extends AppTestBase {

    @Test
    public void showsTheCoverCountsDownThenOpensTheMainScreen() {
        // The activity is only created here, so the text watcher is attached before start and
        // resume and no tick is missed.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        TextView counter = splash.findViewById(R.id.tv);
        ImageView cover = splash.findViewById(R.id.splash_image);
        List<String> ticks = new ArrayList<>();
        counter.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                ticks.add(s.toString());
            }
        });
        controller.start().postCreate(null).resume().visible();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand back the Intent it found while waiting.
        waitFor("the main screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The counter shows four ticks, from 3 down to 0 seconds, and only then is the main screen
        // started.
        assertEquals(List.of("跳过，3秒", "跳过，2秒", "跳过，1秒", "跳过，0秒"), ticks);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the cover the backend names (stubs/backend/files/cover.png, 72 x 128)
        waitFor("the cover", () -> cover.getDrawable() != null);
        // The loaded cover keeps the source image's size of 72 by 128.
        assertEquals(72, cover.getDrawable().getIntrinsicWidth());
        assertEquals(128, cover.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void tappingTheCounterOpensTheMainScreenAtOnce() {
        SplashActivity splash = launch(SplashActivity.class);
        // SignInTest.tap also idles the main looper, so the skip has taken effect before the next
        // started Intent is read.
        SignInTest.tap(splash.findViewById(R.id.tv));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A leftover countdown would start a second screen within this time; none may appear.
        idle(1500); // the stopped countdown opens nothing more
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backBeforeTheCountdownEndsOpensNothing() {
        // setup() runs create, start and resume and makes the activity visible, so the countdown
        // is under way before back is pressed.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        // The full teardown after the back press lets the test check that the countdown opens
        // nothing once the screen is gone.
        controller.pause().stop().destroy();
        idle(4500); // past the countdown's end
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
