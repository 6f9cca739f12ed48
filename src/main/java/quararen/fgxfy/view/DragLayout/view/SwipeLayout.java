package quararen.fgxfy.view.DragLayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import quararen.fgxfy.view.DragLayout.interfaces.SwipeLayoutInterface;

/**
 * Two children: the back view (first) and the front view (last); opening slides the front view
 * left by the back view's width.
 */
public class SwipeLayout extends FrameLayout implements SwipeLayoutInterface {

    public enum Status {
        Close, Open, Swiping
    }

    private Status status = Status.Close;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void open() {
        // With fewer than two children, only the status changes.
        if (getChildCount() > 1) {
            // The width is 0 before layout, so an early open() moves nothing. The move is not
            // animated.
            getChildAt(getChildCount() - 1).setTranslationX(-getChildAt(0).getWidth());
        }
        // This class only ever sets Open or Close.
        status = Status.Open;
    }

    @Override
    public void close() {
        if (getChildCount() > 1) {
            getChildAt(getChildCount() - 1).setTranslationX(0);
        }
        status = Status.Close;
    }

    @Override
    public Status getCurrentStatus() {
        return status;
    }
}
