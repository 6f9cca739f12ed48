/*
 * Window and input helpers for activities: status bar translucency or transparency by API level,
 * keeping a view above the soft keyboard, hiding the keyboard, and reading the app's version name.
 * The keyboard helper uses a global layout listener that compares the visible window frame with
 * the root view's height on each layout pass, and scrolls the root view instead of resizing it.
 */
package quararen.fgxfy.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class SystemUtils {
    private static SystemUtils instance;

    public static synchronized SystemUtils getInstance() {
        if (instance == null) {
            instance = new SystemUtils();
        }
        return instance;
    }

    /** 半透明状态栏（4.4 及以上） */
    public void setTranslucentStatus(Activity activity, boolean on) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices are left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 软键盘弹出时上移 root，使 scrollToView 露在键盘上方 */
    public void softKeyBroad(Activity activity, final View root, final View scrollToView) {
        // Each call adds another listener, so this should be called once per root view.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // Height hidden below the visible frame; more than 100 px is taken as an open
                // keyboard, e.g. a 1920 px root with a frame bottom of 1100 hides 820.
                int invisibleHeight = root.getRootView().getHeight() - rect.bottom;
                if (invisibleHeight > 100) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // How far the bottom of scrollToView sits below the frame bottom, e.g. 1250 -
                    // 1100 = 150. Adding the current scroll keeps the total right across repeated
                    // layouts, and max(0, …) never scrolls above the top.
                    int scrollHeight = location[1] + scrollToView.getHeight() - rect.bottom;
                    root.scrollTo(0, Math.max(0, root.getScrollY() + scrollHeight));
                } else if (root.getScrollY() != 0) {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /** 透明状态栏，内容延伸到状态栏下 */
    public static void setTranStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // On API 21+ content is laid out under a transparent bar; on 19 and 20 only the
        // translucent flag is available, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static String getVersionName(Context context) {
        try {
            // Any lookup failure gives an empty string rather than null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void hideSoftInputView(Activity activity) {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
