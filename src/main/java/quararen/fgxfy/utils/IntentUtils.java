/*
 * Launches an activity after capturing the current screen into the launch intent.
 * startPreviewActivity draws the activity's content view into a bitmap, stores it as JPEG bytes
 * under KEY_PREVIEW_IMAGE, and then posts the actual launch to the main thread. With a positive
 * delay, the capture runs later on a worker thread; otherwise it runs at once on the caller's
 * thread.
 */
package quararen.fgxfy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import quararen.fgxfy.activity.BaseActivity;

public class IntentUtils {
	public static String KEY_PREVIEW_IMAGE = "preview_image";

	public static void startPreviewActivity(Context context,Intent intent,int requestCode){
		// Passes a delay of 0, so the capture runs immediately on the calling thread.
		startPreviewActivity(context,intent,0,requestCode);
	};
	static ByteArrayOutputStream baos = null;
	static Bitmap bitmap = null;
	public static void startPreviewActivity(final Context context,final Intent intent,long delay,final int requestCode){
		final Handler mainThread = new Handler (Looper.getMainLooper());

		final Runnable postAction = new Runnable() {
			@Override
			public void run() {
				// Any nonzero requestCode casts context to BaseActivity, so context must be one in
				// that case.
				if(requestCode==0){
                    context.startActivity(intent);
				}else{
					((BaseActivity)context).startActivityForResult(intent,requestCode);
				}
			}
		};

		Runnable action = new Runnable() {
            @Override
			public void run() {
				View content = ((Activity)context).findViewById(android.R.id.content);
				try {
					// A width or height of zero makes createBitmap throw; the catch then lets the
					// activity start without the image extra.
					bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_4444);
					Canvas canvas = new Canvas(bitmap);
					content.draw(canvas);
					baos = new ByteArrayOutputStream();
					// JPEG at quality 70 drops the alpha channel of the ARGB_4444 bitmap.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
					intent.putExtra(KEY_PREVIEW_IMAGE, baos.toByteArray());
				} catch (Exception e) {
					e.printStackTrace();
				} finally{
					try {
						if(baos != null){					//baos或者bitmap有可能为null，所以这里先做判空处理
							baos.close();
						}
						if(bitmap != null){
							if(!bitmap.isRecycled()){
								bitmap = null;
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				// The launch is always posted to the main looper, even when the capture already
				// ran on the main thread, so it happens after the current message finishes.
				mainThread.post(postAction);
			}
		};
		
		if(delay > 0){
			ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
			worker.schedule(action, delay, TimeUnit.MILLISECONDS);
			// Shutdown still lets the already scheduled task run; the worker thread then ends.
			worker.shutdown();
		}else{
			try {
				action.run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
