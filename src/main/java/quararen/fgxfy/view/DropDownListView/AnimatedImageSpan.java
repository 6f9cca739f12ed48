package quararen.fgxfy.view.DropDownListView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * A span showing an AnimatedGifDrawable; each draw takes the gif's current frame.
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

    private final AnimatedGifDrawable mGif;

    public AnimatedImageSpan(AnimatedGifDrawable gif) {
        mGif = gif;
    }

    @Override
    public Drawable getDrawable() {
        // Each call may post a redraw request through the gif.
        return mGif.getFrame();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        // Not the cached drawable of DynamicDrawableSpan: the frame changes between draws.
        Drawable frame = getDrawable();
        // save/restore keeps the translation from reaching the rest of the text.
        canvas.save();
        // The frame's bottom sits on the line bottom, whatever vertical alignment the span was
        // given.
        canvas.translate(x, bottom - frame.getBounds().bottom);
        frame.draw(canvas);
        canvas.restore();
    }
}
