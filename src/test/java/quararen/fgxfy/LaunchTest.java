/*
 * Follows the app from its launcher to the login screen when nobody is signed in.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.Button;
import android.widget.EditText;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import quararen.fgxfy.activity.LoginActivity;
import quararen.fgxfy.activity.MainActivity;
import quararen.fgxfy.activity.SplashActivity;

/** The app starts from its launcher and, with nobody signed in, reaches the login screen. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherLeadsToTheLoginScreen() {
        // These permissions are granted first, so the main screen does not stop at the permission
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        launch(SplashActivity.class);
        // The splash hands over to the main screen, which with nobody signed in goes on to login.
        next(MainActivity.class);
        LoginActivity login = next(LoginActivity.class);
        assertTrue(login.findViewById(R.id.et_id) instanceof EditText);
        assertTrue(login.findViewById(R.id.et_pwd) instanceof EditText);
        assertEquals("登录", ((Button) login.findViewById(R.id.ib_login)).getText().toString());
    }
}
