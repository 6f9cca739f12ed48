/*
 * Draws one circle per real page of the pager it is given and fills the circle of the current
 * page. setViewPager makes this view the pager's loop listener, replacing any earlier one, so each
 * onPageSelected (already in real positions) moves the fill. notifyDataSetChanged rereads the
 * count and the current position when the pages change.
 */
package quararen.fgxfy.view.Loopviewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import quararen.fgxfy.view.Loopviewpager.loopviewpager.AutoLoopViewPager;

/**
 * A row of circles, one per real page of an AutoLoopViewPager; the current page's circle is
 * filled, the others are outlined.
 */
public class SimpleCircleIndicator extends View implements IPageIndicator {

    private AutoLoopViewPager viewPager;
    private int count = 0;
    private int current = 0;
    private final float radius;
    private final float gap;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleCircleIndicator(Context context) {
        this(context, null);
    }

    public SimpleCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Circles are 3 dp in radius with 8 dp between them, e.g. 6 px and 16 px at density 2.
        radius = 3 * density;
        gap = 8 * density;
        fillPaint.setColor(Color.WHITE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
    }

    @Override
    public void setViewPager(AutoLoopViewPager view) {
        viewPager = view;
        viewPager.setOnLoopPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        count = viewPager == null ? 0 : viewPager.getRealCount();
        current = viewPager == null ? 0 : viewPager.getRealCurrentItem();
        // A new count changes the measured width, so a layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        current = item;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row width is count diameters plus count-1 gaps. For example, 5 circles at density 2 give
        // 5*12 + 4*16 = 124 px, plus padding and 2 px. With no pager, count is 0 and only padding
        // and 2 px remain.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight() + 2;
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * gap;
        // Centres the row in the space inside the padding and starts at the first circle's centre,
        // one radius in from the row's left edge.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? fillPaint : strokePaint);
            x += 2 * radius + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
