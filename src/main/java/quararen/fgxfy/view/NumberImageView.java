/*
 * Draws a badge over the image: a red circle in the top right corner holding the count in white,
 * and nothing for counts of zero or less.
 */
package quararen.fgxfy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws a small red count in its top right corner; a count of 0 draws nothing.
 */
public class NumberImageView extends ImageView {
    private int num;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float r = 8 * density;
        // The 8 dp circle touches the top and right edges, with its centre one radius in from
        // each.
        float cx = getWidth() - r;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, r, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = num > 99 ? "99+" : String.valueOf(num);
        // Counts above 99 show as 99+. The baseline is moved down by half of the ascent plus
        // descent, which centres the text vertically on the circle.
        canvas.drawText(text, cx, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
