/*
 * Shows a short toast from any thread: directly on the main thread, otherwise by posting to a
 * Handler on the main looper. A null context is ignored.
 */
package quararen.fgxfy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /** 可在子线程调用，统一在主线程显示 */
    public static void show(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        // Toast needs a looper thread, so calls from other threads are posted instead of shown
        // here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
