package quararen.fgxfy.view.Loopviewpager.loopviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

/**
 * A LoopViewPager that turns to the next page every interval milliseconds once startAutoScroll has
 * been called; it pauses while detached from the window.
 */
public class AutoLoopViewPager extends LoopViewPager {

    private int interval = 3000;
    private boolean autoScroll = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one page or none it does not turn, but it keeps rescheduling.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            // Reposts itself every time, so it runs until removeCallbacks.
            handler.postDelayed(this, interval);
        }
    };

    public AutoLoopViewPager(Context context) {
        super(context);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param ms time between two pages in milliseconds
     */
    public void setInterval(int ms) {
        // Takes effect from the next time the runnable is posted.
        interval = ms;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first means repeated calls never queue two runnables.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            // Resumes after a detach; autoScroll stays true across it.
            handler.removeCallbacks(next);
            handler.postDelayed(next, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks while off screen. autoScroll is kept, so reattaching restarts them.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
