/*
 * Colours an activity's status bar from a colour resource, but only after tinting has been
 * switched on and only on API 21 and above. While disabled, or on older devices, the call does
 * nothing.
 */
package quararen.fgxfy.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色（Android 5.0 及以上）
 */
public class SystemBarTintManager {
    private final Activity activity;
    private boolean tintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintEnabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        if (!tintEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag has to be cleared and the bar-background flag set, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }
}
