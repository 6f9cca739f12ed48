/*
 * Draws a bar chart from numbers held as strings, with six labelled grid lines whose step is
 * rounded from the data, and reports taps on bars. setData stores the bar labels, the values and a
 * unit suffix, then requests a redraw. Each onDraw recomputes the layout in initData and rebuilds
 * the paints, then draws the axes, the grid, the selected bar's highlight and value, and the bars.
 * onTouchEvent turns the touch x into a 1-based bar index kept in currentX, which both the
 * highlight and the click callback read.
 */
package quararen.fgxfy.view.ChartView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class HistogramView extends View {

    private float xPoint;
    private float yPoint;
    private float XLength;
    private float YLength;
    /**
     * Fixed margin at the top and right in raw pixels, not scaled by density.
     */
    private float border = 40;
    private float textSize; // 文字大小
    private float xScale; // XScale格的长度
    private float yScale; // YScale格的长度
    private float viewWidth; // 控件宽度
    private float viewHeight; // 控件高度
    /**
     * Number of labelled grid lines; the y axis is split into yScaleNum + 1 slots, which leaves
     * one empty slot at the top.
     */
    private int yScaleNum = 6;
    private String[] xData; // x数据源
    private String[] yData; // y数据源
    private Paint linePaint;
    private Paint textPaint;
    private Paint dataPaint;
    private Paint selectBkgPaint;
    private String yunit = "h";
    /**
     * 1-based index of the bar under the last touch; 0, or any value above the bar count, means no
     * bar is selected.
     */
    private int currentX;
    private DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Value step between grid lines, computed by max; grid line i (counting from 1) is labelled
     * eachYLable * i.
     */
    private float eachYLable;
    private OnGraphItemClickListener listener;
    private float density;

    public HistogramView(Context context) {
        super(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets density, and it requires the context to be an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics metric = new DisplayMetrics();
        display.getMetrics(metric);
        density = metric.density;
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each yData entry must parse as a float, and there should be one for every xData label,
     * because onDraw indexes yData by the bar index.
     */
    public void setData(String[] xd, String[] yd, String unit) {
        xData = xd;
        yData = yd;
        yunit = unit;

        postInvalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = getHeight();// 获取View的宽和高
        initData();
        initPaint();

        canvas.drawLine(xPoint, border, xPoint, viewHeight - yPoint, linePaint); // 绘Y轴
        canvas.drawLine(xPoint, viewHeight - yPoint, viewWidth - border, viewHeight - yPoint, linePaint);// 绘X轴

        //		绘制Y轴格线文字
        for (int i = 0; i < yScaleNum; i++) {
            canvas.drawLine(xPoint, viewHeight - yPoint - (i + 1) * yScale, viewWidth - border,
                    viewHeight - yPoint - ((i + 1) * yScale), linePaint);
            // Labels start 3dp from the left edge with their baseline 5px below the line; for
            // example, step 3 and unit "h" give 3.0h up to 18.0h.
            canvas.drawText(df.format(BigDecimal.valueOf(eachYLable * (i + 1))) + yunit, density * 3,
                    viewHeight - yPoint - (i + 1) * yScale + 5, textPaint);
        }

        //		用户选中的背景
        if (xData != null && currentX > 0 && currentX <= xData.length) {
            canvas.drawRect(xPoint + (currentX - .5f) * xScale, border, xPoint + (currentX + .5f) * xScale,
                    viewHeight - yPoint, selectBkgPaint);
            canvas.drawText(getPrettyNumber(df.format(Float.parseFloat((yData[currentX - 1])))) + yunit,
                    xPoint + (currentX - .25f) * xScale, YCoord(yData[currentX - 1]) - 40, dataPaint);
        }

        canvas.drawText("0", xPoint - 10, viewHeight - yPoint + (12 * density), textPaint);

        //		绘制X轴底部文字
        //		绘制每天的数据条（线） 放在后面，这样不会被选中的背景（矩形）挡住
        if (xData != null) {
            for (int i = 0; i < xData.length; i++) {
                // Bar i is a line with a 7dp stroke at (i + 1) * xScale from the axis, rising to
                // the height given by YCoord.
                canvas.drawLine(xPoint + (i + 1) * xScale, viewHeight - yPoint, xPoint + (i + 1) * xScale,
                        YCoord(yData[i]), dataPaint);
                if (density >= 3) {
                    // The label is shifted left by 5dp per character so it sits roughly centred
                    // under its bar.
                    canvas.drawText(xData[i], (xPoint + (i + 1) * xScale) - (xData[i].length() * 5 * density),
                            viewHeight - yPoint + (12 * density), textPaint);
                } else {
                    canvas.drawText(xData[i], (xPoint + (i + 1) * xScale) - xData[i].length() * 5 * density,
                            viewHeight - yPoint + (12 * density), textPaint);
                }
            }
        }
    }

    public void initData() {
        eachYLable = max(yData);
        // getArrayLength is 0 for null, for an empty array, or when every value is an empty
        // string; the margin then falls back to 40.
        if (getArrayLength(yData) == 0) {
            xPoint = 40;
        } else {
            // 8 units per character of the top grid label plus the unit, scaled by density below;
            // for example, step 3 gives "18.0" plus "h", and 5 × 8 = 40.
            xPoint = (("" + eachYLable * yScaleNum).length() + yunit.length()) * 8; // 算Y轴离界面左侧的距离
        }
        yPoint = 40;// 算X轴离界面底部的距离
        textSize = 10; // 设置字体大小
        xPoint *= density;
        yPoint *= density;
        XLength = viewWidth - xPoint - border;// X轴长度
        YLength = viewHeight - yPoint - border;// Y轴长度
        // Divided by yScaleNum + 1 so the six grid lines leave a spare slot above the top one.
        yScale = YLength / (yScaleNum + 1); // Y轴的每个数值的高度
        textSize *= density;
        if (xData != null) {
            // n bars get n + 1 slots, so bar i sits at (i + 1) * xScale and the last bar is one
            // slot from the right end.
            xScale = XLength / (xData.length + 1);
        }
    }

    private void initPaint() {
        linePaint = new Paint();// 内容画笔
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1.3f * density);
        linePaint.setColor(Color.parseColor("#C7C7CC"));

        textPaint = new Paint();// 刻度画笔
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#939393"));
        textPaint.setTextSize(textSize);

        dataPaint = new Paint();// 数据条（线）画笔（其实就是一条粗线，不用填充的）
        dataPaint.setStyle(Paint.Style.FILL);
        dataPaint.setAntiAlias(true);
        dataPaint.setColor(Color.parseColor("#009BDF"));
        dataPaint.setTextSize(textSize);
        dataPaint.setStrokeWidth(7 * density);

        selectBkgPaint = new Paint();// 选中背景画笔
        selectBkgPaint.setStyle(Paint.Style.FILL);
        selectBkgPaint.setAntiAlias(true);
        selectBkgPaint.setColor(Color.parseColor("#99F6F6F6"));
        selectBkgPaint.setTextSize(textSize);
    }

    /**
     * Returns the length of the longest string, or 0 for null or an empty array.
     */
    public int getArrayLength(String[] array) {
        int max = 0;
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (i == 0) {
                    max = array[0].length();
                } else {
                    if (array[i].length() > max) {
                        max = array[i].length();
                    }
                }
            }
        }
        return max;
    }

    public String getPrettyNumber(String str) {
        // Zero returns "0" directly; other values lose their trailing zeros, so "3.0" becomes "3"
        // and "2.5" stays as it is.
        if (Double.parseDouble(str) == 0) {
            return "0";
        }
        return BigDecimal.valueOf(Double.parseDouble(str)).stripTrailingZeros().toPlainString();
    }

    /**
     * Maps a value to a y pixel value / eachYLable grid steps above the x axis; for example, step
     * 3, yScale 50 and value 6 give 100px above it. An unparseable value gives -999, which is
     * above the view.
     */
    private float YCoord(String y) {
        float newY = -999;
        try {
            newY = Float.parseFloat(y);
            newY = viewHeight - yPoint - ((newY / eachYLable) * yScale);
        } catch (Exception e) {
            newY = -999;
        }
        return newY;
    }

    public float max(String[] data) {
        float max = 0;
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                // Values at or below 0 never raise max, so all-negative data still gives a step of
                // 3.
                if (Float.parseFloat(data[i]) - max > 0) {
                    max = Float.parseFloat(data[i]);
                }
            }
            int n = ((int) max / 20) + 1;
            return Math.round((n * 20) / yScaleNum);

        }
        // Null data gives a step of 0.
        return 0;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearest bar by rounding: with xScale 50, a touch 130px right of the
                // axis gives 2.6, which is bar 3, and the redraw highlights it.
                currentX = Math.round((event.getX() - xPoint) / xScale); // 对除出来的float保留整数位数（四舍五入）
                postInvalidate();
                break;

            case MotionEvent.ACTION_UP:
                // The click fires only when the finger lifts inside the view's height over the
                // same in-range bar it went down on, and the listener gets the 0-based index;
                // currentX is not cleared, so the highlight stays.
                int currentX2 = Math.round((event.getX() - xPoint) / xScale);
                if (event.getY() >= 0 && event.getY() <= getHeight()) {
                    //					如果用户点击时与抬起时点击的是同一条数据条（线）
                    if (currentX == currentX2 && xData != null && currentX > 0 && currentX <= xData.length) {
                        if (listener != null) {
                            listener.onClick(currentX - 1);
                        }
                    }
                }
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture, which
        // the ACTION_UP branch depends on.
        return true;
    }

    public void setOnGraphItemClickListener(OnGraphItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives bar taps, one call for each down-up pair that lands on the same bar.
     */
    public interface OnGraphItemClickListener {
        /**
         * 条形折线图被点击时回调
         *
         * @param position 被点击的item（0index）
         */
        void onClick(int position);
    }
}
