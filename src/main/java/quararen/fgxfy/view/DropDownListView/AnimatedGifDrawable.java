package quararen.fgxfy.view.DropDownListView;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

/**
 * A GIF decoded (with android.graphics.Movie) into frames of an AnimationDrawable. getFrame()
 * gives the frame for the current time and asks the listener to redraw when the next frame is
 * due, so the animation only runs while something keeps drawing it.
 */
public class AnimatedGifDrawable extends AnimationDrawable {

    public interface UpdateListener {
        void update();
    }

    /** Time between two decoded frames, in milliseconds. */
    private static final int FRAME_MS = 100;

    private final UpdateListener mListener;
    /**
     * Main looper, so the listener runs on the UI thread whoever calls getFrame.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mTotalDuration = 0;
    /**
     * Keeps at most one pending update, however often getFrame is called.
     */
    private boolean mUpdatePosted = false;
    private final Runnable mUpdate = new Runnable() {
        @Override
        public void run() {
            mUpdatePosted = false;
            if (mListener != null) {
                mListener.update();
            }
        }
    };

    /**
     * Reads the whole stream here, so the caller may close it afterwards.
     */
    public AnimatedGifDrawable(InputStream source, UpdateListener listener) throws IOException {
        mListener = listener;
        Movie movie = Movie.decodeStream(source);
        // Undecodable data (null from Movie) and zero sizes are both reported as IOException.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            throw new IOException("not a gif");
        }
        int w = movie.width();
        int h = movie.height();
        // A still GIF reports duration 0; at least 1 still gives one frame.
        int duration = Math.max(movie.duration(), 1);
        // One full ARGB bitmap per 100 ms, w * h * 4 bytes each. For 250 ms, frames sit at 0, 100
        // and 200 with delays 100, 100 and 50, a total of 250.
        for (int t = 0; t < duration; t += FRAME_MS) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            movie.setTime(t);
            movie.draw(new Canvas(bitmap), 0, 0);
            BitmapDrawable frame = new BitmapDrawable(Resources.getSystem(), bitmap);
            frame.setBounds(0, 0, w, h);
            int delay = Math.min(FRAME_MS, duration - t);
            addFrame(frame, delay);
            mTotalDuration += delay;
        }
        setOneShot(false);
        setBounds(0, 0, w, h);
    }

    /**
     * The frame to show now; schedules one update for when the next frame is due.
     */
    public Drawable getFrame() {
        int count = getNumberOfFrames();
        // One frame: nothing to schedule.
        if (count <= 1) {
            return getFrame(0);
        }
        // More than one frame means a duration over 100, so mTotalDuration is never 0 here.
        int time = (int) (SystemClock.uptimeMillis() % mTotalDuration);
        int index = 0;
        int end = getDuration(0);
        // Walks the cumulative frame ends. With delays 100, 100, 50 and time 230, the ends are
        // 100, 200, 250, so the index is 2 and the next update comes 20 ms later.
        while (end <= time && index < count - 1) {
            index++;
            end += getDuration(index);
        }
        if (!mUpdatePosted) {
            mUpdatePosted = true;
            // end is always above time, because the last end equals mTotalDuration, so the delay
            // is at least 1 ms.
            mHandler.postDelayed(mUpdate, end - time);
        }
        return getFrame(index);
    }
}
