/*
 * Draws a weekly chart of two daily series, each value an hour of the day from 0 to 24, as linked
 * dots over a grid, with dashed reference lines at 12:00 and at two given times. setData stores
 * the column tags, both series and the two reference times, then requests a redraw. Every onDraw
 * recomputes the layout through init and rebuilds the paints through initPaint before it draws the
 * grid, the reference lines, the segments and the dots. Columns stand for the Monday-based days of
 * the current week, and their dates label the x axis.
 */
package quararen.fgxfy.view.ChartView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BubbleView extends View {
    private Paint mPaint;
    private Context context;
    private float LINE_X;
    private float LINE_HEIGHT;
    private float LINE_WIDTH;
    private float xPoint;
    private float yPoint;
    /**
     * Value that maps to the plot bottom: y = LINE_HEIGHT * value / max, so 0 sits at the top and
     * 6 a quarter of the way down.
     */
    private float max = 24; // 纵轴的最大值（小时）
    private ArrayList<String> xTag;
    /**
     * Only entries 0 to 5 of each series are drawn, because the drawing loop runs for six columns.
     */
    private double[] yStart;
    private double[] yEnd;
    private int colorXY; // 坐标体系的颜色
    private int colorStart; // 趋势线Start的颜色
    private int colorEnd; // 趋势线End的颜色
    /**
     * DAY_OF_WEEK value read in init; the column at currentWeek - MONDAY gets the larger dot, so
     * Monday is column 0 and Sunday (value 1) matches no column.
     */
    private int currentWeek;
    private int time_begin;
    private int time_end;
    private Paint paintStart;// 画笔
    private Paint paintEnd;// 画笔
    private Paint paintFill;// 画笔
    private float density;

    public BubbleView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The two-argument constructor takes density from the default display's metrics; the other
        // constructors read it from the resources.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metric = new DisplayMetrics();
        display.getMetrics(metric);
        density = metric.density;
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Layout and paints are rebuilt from the current size on every draw; init reads xTag, so
        // setData must have been called before the first draw.
        init();
        initPaint();
        //画灰色的竖线
        for (int i = 0; i < xTag.size(); i++) {
            canvas.drawLine(xPoint + LINE_X * i, 0, xPoint + LINE_X * i, LINE_HEIGHT, mPaint);
            // Each column gets two labels centred on its line: the date 10dp below the plot and
            // the tag 20dp below.
            canvas.drawText(getDateOfWeek(i), xPoint + LINE_X * i - mPaint.measureText(getDateOfWeek(i)) / 2,
                    LINE_HEIGHT + 10 * density, mPaint);
            canvas.drawText(xTag.get(i), xPoint + LINE_X * i - mPaint.measureText(xTag.get(i)) / 2,
                    LINE_HEIGHT + 20 * density, mPaint);
        }
        //画灰色的横线
        for (int i = 0; i < 7; i++) {
            // Seven lines at sixths of LINE_HEIGHT, from the top edge to the plot bottom, which is
            // every 4 hours when max is 24.
            canvas.drawLine(xPoint, i * LINE_HEIGHT / 6, LINE_WIDTH, i * LINE_HEIGHT / 6, mPaint);
        }
        setTimeLine(canvas, 12, Color.parseColor("#1f65be"));
        setTimeLine(canvas, time_begin, colorStart);
        setTimeLine(canvas, time_end, colorEnd);
        for (int i = 0; i < 6; i++) {

            // 设置画布的路径

            Path pathStart = new Path();
            Path pathEnd = new Path();

            // A segment joins point i to point i + 1 only when both exist, so a series of length n
            // gives n - 1 segments.
            if (i < yStart.length - 1) {
                pathStart.moveTo(xPoint + i * LINE_X, (float) ((LINE_HEIGHT) * yStart[i] / max));
                pathStart.lineTo(xPoint + (i + 1) * LINE_X, (float) ((LINE_HEIGHT) * yStart[i + 1] / max));
                canvas.drawPath(pathStart, paintStart);
            }

            if (i < yEnd.length - 1) {
                pathEnd.moveTo(xPoint + i * LINE_X, (float) ((LINE_HEIGHT) * yEnd[i] / max));
                pathEnd.lineTo(xPoint + (i + 1) * LINE_X, (float) ((LINE_HEIGHT) * yEnd[i + 1] / max));
                canvas.drawPath(pathEnd, paintEnd);
            }

            // The radius is in raw pixels and is not scaled by density.
            int radius;
            if (currentWeek - Calendar.MONDAY == i) {
                radius = 10;
            } else {
                radius = 5;
            }

            // Each dot is a stroked circle in the series colour covered by a white fill one pixel
            // smaller, which leaves a coloured ring.
            if (i < yStart.length) {
                canvas.drawCircle(xPoint + i * LINE_X, (float) ((LINE_HEIGHT) * yStart[i] / max), radius, paintStart);
                canvas.drawCircle(xPoint + i * LINE_X, (float) ((LINE_HEIGHT) * yStart[i] / max), radius - 1,
                        paintFill);
            }

            if (i < yEnd.length) {
                canvas.drawCircle(xPoint + i * LINE_X, (float) ((LINE_HEIGHT) * yEnd[i] / max), radius, paintEnd);
                canvas.drawCircle(xPoint + i * LINE_X, (float) ((LINE_HEIGHT) * yEnd[i] / max), radius - 1,
                        paintFill);
            }
        }
    }

    public void setData(ArrayList<String> xTag, double[] yStart, double[] yEnd, int time_begin, int time_end) {
        this.xTag = xTag;
        this.yStart = yStart;
        this.yEnd = yEnd;
        this.time_begin = time_begin;
        this.time_end = time_end;
        // postInvalidate allows this to be called off the UI thread; the arrays are stored by
        // reference, so later changes to them show on the next draw.
        postInvalidate();
    }

    public void init() {
        colorXY = Color.parseColor("#dedede");
        colorStart = Color.parseColor("#16ABEB"); // 默认的线1颜色
        colorEnd = Color.parseColor("#E2731F"); // 默认的线2颜色
        Calendar cd = Calendar.getInstance();
        currentWeek = cd.get(Calendar.DAY_OF_WEEK);
        // 计算坐标原点
        xPoint = 8 * getYData(max).length() * density;
        yPoint = 40 * density;

        // Spreads the tags so the first sits at xPoint and the last at width - xPoint; for
        // example, width 1000, xPoint 100 and 7 tags give 800 / 6 ≈ 133.3 per column.
        LINE_X = (getWidth() - xPoint * 2) / (xTag.size() - 1);
        // yPoint reserves 40dp below the plot for the two rows of labels.
        LINE_HEIGHT = getHeight() - yPoint;
        LINE_WIDTH = getWidth() - xPoint;
    }

    public void initPaint(){
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);//设置画笔种类
        mPaint.setStrokeWidth(1);//设置画笔粗细
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(10 * density);
        mPaint.setColor(Color.GRAY);

        paintStart = new Paint();// 创建画笔
        paintStart.setStyle(Paint.Style.STROKE);
        paintStart.setStrokeWidth(3);// 设置默认线宽度
        paintStart.setColor(colorStart);// 设置0线默认颜色，不去做data过长时循环使用不同颜色
        paintStart.setAntiAlias(true);
        paintEnd = new Paint();// 创建画笔
        paintEnd.setStyle(Paint.Style.STROKE);
        paintEnd.setStrokeWidth(3);// 设置默认线宽度
        paintEnd.setColor(colorEnd);// 设置0线默认颜色，不去做data过长时循环使用不同颜色
        paintEnd.setAntiAlias(true);
        paintFill = new Paint();
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setStrokeWidth(1);
        paintFill.setColor(Color.WHITE);
        paintFill.setAntiAlias(true);
    }

    public void setTimeLine(Canvas canvas, float time, int color) {


        // 设置线条的颜色类型
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAntiAlias(true);
        // 设置画布的路径

        Path path = new Path();
        // Horizontal line at the time's height; for example, 12 lands halfway down LINE_HEIGHT.
        path.moveTo(xPoint, LINE_HEIGHT * time / max);
        path.lineTo(LINE_WIDTH, LINE_HEIGHT * time / max);
        // Alternating 5-pixel dashes and gaps, offset by one pixel.
        PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        // Filled badge 16dp tall, centred on the line and spanning the left margin from 5dp to
        // xPoint - 5dp; the time is then written over it in white.
        canvas.drawRoundRect(new RectF(5 * density, LINE_HEIGHT * time / max - 8 * density,
                        xPoint - 5 * density, LINE_HEIGHT * time / max + 8 * density), 3 * density, 3 * density,
                paint);

        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);//设置画笔种类
        mPaint.setStrokeWidth(1);//设置画笔粗细
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(10 * density);
        mPaint.setColor(Color.WHITE);
        canvas.drawText(getYData(time), 7 * density, LINE_HEIGHT * time / max + 3 * density, mPaint);
    }

    // 根据本周内的序号（从周一起）得到日期字符串
    public String getDateOfWeek(int week) {
        Calendar cal = Calendar.getInstance();
        // Sunday is moved back a week so the week always runs Monday to Sunday. Setting
        // DAY_OF_WEEK to MONDAY then lands on that week's Monday, and week days are added to it;
        // on a Sunday, week 6 gives that same Sunday.
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        if (cal.get((Calendar.DAY_OF_WEEK)) == Calendar.SUNDAY) {
            cal.add(Calendar.WEEK_OF_YEAR, -1);
        }
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.add(Calendar.DAY_OF_MONTH, week);
        return sdf.format(cal.getTime());
    }

    public String getYData(float m) {
        // The hour is the integer part of m and the minutes are its fraction times 60, so 7.5
        // gives 07:30; %tR prints HH:MM, and hour 24 rolls over to 00:00 because the Date
        // constructor normalises it.
        Date date = new Date(0, 0, 0, (int) ((m * 60) / 60), (int) ((m * 60) % 60));
        return String.format("%tR", date);
    }
}
