/*
 * Places the content view across the full width and the menu just past the right edge, then
 * reveals the menu by scrolling the layout itself, keeping scrollX between 0 and the menu's width.
 * onInterceptTouchEvent decides when a gesture is a horizontal drag and takes it from the
 * children. onTouchEvent then follows the finger and, on release, settles fully open or fully
 * closed.
 */
package quararen.fgxfy.view.RecycleRefreash;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * List row holding a full-width content view with a menu to its right; a swipe to the left
 * reveals the menu, and on release the row snaps open or closed.
 */
public class SwipeMenuLayout extends ViewGroup {
    private View mContentView;
    private LinearLayout mMenuView;
    private int touchSlop;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;

    public SwipeMenuLayout(Context context, View contentView, LinearLayout menuView) {
        super(context);
        mContentView = contentView;
        mMenuView = menuView;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addView(contentView);
        addView(menuView);
    }

    public View getContentView() {
        return mContentView;
    }

    public LinearLayout getMenuView() {
        return mMenuView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The content keeps its own height setting, or wrap_content if it has no layout params.
        // The menu is then made exactly as tall as the content.
        int contentHeight = mContentView.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT
                : mContentView.getLayoutParams().height;
        mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, contentHeight));
        int height = mContentView.getMeasuredHeight();
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mContentView.layout(0, 0, width, height);
        mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downScrollX = getScrollX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            // Only a move past the touch slop that is more horizontal than vertical counts as a
            // drag. The parent is then told not to intercept, so a scrolling list does not take
            // the gesture.
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int menuWidth = mMenuView.getMeasuredWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the drag was taken by interception, no ACTION_DOWN reaches this method, so
                // the start values recorded in onInterceptTouchEvent are used. Dragging left opens
                // the menu: with a 200 px menu starting closed, 150 px to the left gives scrollX
                // 150, and 300 px is clamped to 200.
                int x = downScrollX + (int) (downX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past half the menu width: with a 200 px menu, 120 opens to 200 and 80
                // closes to 0.
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
