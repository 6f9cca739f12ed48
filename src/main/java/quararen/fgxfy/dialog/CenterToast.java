/*
 * Shows a short custom toast in the middle of the screen, with the given text in the dialog_tips
 * layout. The view is inflated on the calling thread, but the Toast is built and shown on the main
 * thread through a Handler bound to the main looper. The static fields are shared by every call.
 */
package quararen.fgxfy.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import quararen.fgxfy.R;

public class CenterToast {

    /**
     * Holds the text view of the most recent call; each call overwrites it before posting.
     */
    private static TextView numTv;

    /**
     * 主线程Handler
     */
    private static android.os.Handler handler = new android.os.Handler(
            Looper.getMainLooper());
    /**
     * Toast单例
     */
    private static Toast toastStart = null;
    /**
     * 同步锁对象
     */
    private static Object synObj = new Object();

    /**
     * 显示居中的Toast
     */
    public static void showToast(final Context context, final String text) {
      // Uses the application context for both the inflation and the Toast, so neither holds a
      // reference to the caller's Activity.
      final   View toastRoot = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_tips, null);
        numTv = (TextView) toastRoot.findViewById(R.id.numTv);
        numTv.setText(text);
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (synObj) {
                    // Each call creates a new Toast and does not cancel the earlier one, so rapid
                    // calls queue several toasts one after another.
                    toastStart = new Toast(context.getApplicationContext());
                    // Forces the root to a 120dp square, for example 240×240 px on a screen with
                    // density 2.0.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dp2px(context.getApplicationContext(), 120), dp2px(context.getApplicationContext(), 120));
                    LinearLayout linear = (LinearLayout) toastRoot.findViewById(R.id.layout);
                    linear.setLayoutParams(param);
                    toastStart.setGravity(Gravity.CENTER, 0, 0);
                    toastStart.setDuration(Toast.LENGTH_SHORT);
                    toastStart.setView(toastRoot);
                    toastStart.show();
                }
            }
        });
    }

    /**
     * applyDimension multiplies dp by the display density, and the cast truncates; for example,
     * 120dp at density 2.625 gives 315.0, which becomes 315.
     */
    private static int dp2px(Context c, int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics()));
    }
}
