/*
 * Draws a ring chart of coloured pie slices with a white circle over the centre, plus a leader
 * line and title for each slice, and reports which slice was tapped. setData stores the arrays and
 * their sum and asks for a redraw. Each onDraw calls init to rebuild geometry and paints from the
 * current size, draws the slices, and records each slice's sweep angle and label hit box.
 * onTouchEvent reads those records: a press inside a label box reports that index at once, and a
 * short tap on the ring band is turned into an angle by getangle and matched to a slice by
 * itemClicke.
 */
package quararen.fgxfy.view.ChartView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *圆饼，环形图，扇形图画图类
 */
public class RingView extends View {
    private DecimalFormat df = new DecimalFormat("0.00");
    private String TAG = "RingView";
    // 颜色数组
    private int[] color;
    // 说明文字数组
    private String[] title;
    // 数据源
    private double value[];
    // 数值总和
    private float totalValue;
    // 饼绘制区域
    private RectF pieOval;
    // 饼中心圆坐标X
    private float pieCenterX;
    // 饼中心圆坐标Y
    private float pieCenterY;
    // 饼半径
    private float pieRadius;
    /**
     * Pixels per density-independent unit, set by each constructor and used to scale text size,
     * line lengths and hit-box margins.
     */
    private float density;// 高清的标识
    /**
     * Starts at 12, but init overwrites it with 12 * density before anything is drawn; it is also
     * the minimum vertical gap kept between neighbouring labels.
     */
    private float textSize = 12;// 设置文字的大小
    private float viewHeight;
    private float viewWidth;
    private float downx;
    private float downy;
    private float upx;
    private float upy;
    private float absx;// 这里是点击的点与中心坐标的X轴的距离
    private float absy;// 这里是点击的点与中心坐标的Y轴的距离
    private float coordinatex;// 这里是点击的坐标与中心坐标的X轴距离
    /**
     * Y is measured upward (centre minus touch), which is the sign convention getangle expects.
     */
    private float coordinatey;// 这里是点击的坐标与中心坐标的Y轴距离
    private Paint piePaint;//画扇形
    private Paint linePaint;//画线
    private Paint textPaint;//画文字
    private Paint criclePaint;//画园
    // 线长
    private float moreLine;
    // 圆绘制半径
    private float cricle;
    /**
     * Sweep angle of each slice in drawing order, rebuilt on every draw; itemClicke adds these up
     * to find slice boundaries.
     */
    private ArrayList<Float> arraydegrees;
    /**
     * Label hit boxes, one entry per slice at that slice's index, given as left X, top Y, right X
     * and bottom Y; onDraw writes them and ACTION_DOWN reads them.
     */
    private List<Float> list_startX;
    private List<Float> list_startY;
    private List<Float> list_endX;
    private List<Float> list_endY;

    public RingView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density comes from the default display's metrics here, while the other two constructors
        // read it from the resources.
        Display displayMetrics = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        displayMetrics.getMetrics(metrics);
        density = metrics.density;
    }

    public RingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
    }

    public interface OnPieItemClickListener {
        public void onClick(int index);
    }

    private OnPieItemClickListener listener;

    public void setOnPieItemClickListener(OnPieItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The arrays are kept as given, not copied, and are indexed together, so title and value need
     * at least as many entries as color, and title as many as value. postInvalidate lets this be
     * called off the UI thread.
     */
    public void setData(int[] color, String[] title, double[] value) {
        this.color = color;
        this.title = title;
        this.value = value;
        // 总值
        totalValue = 0;
        for (double element : this.value) {
            totalValue += element;
        }
        postInvalidate();
    }

    /**
     * Geometry is recomputed on every draw, so a size change takes effect on the next frame.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //扇形画在画布的正中间，
        //每次拿到画布的大小
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        Log.i("wjj", density + "     density()");

        //初始化所有画笔的属性
        init();
        //负责保存百分比在饼图的中的各个坐标需要用
        arraydegrees = new ArrayList<Float>();
        list_startX = new ArrayList<>();
        list_startY = new ArrayList<>();
        list_endX = new ArrayList<>();
        list_endY = new ArrayList<>();

        if (value != null && value.length > 0) {

            //sweepAngle  每部分相对于总和的比重
            //start 起始的角度
            float start = 0;
            // drawArc angles start at 3 o'clock and run clockwise on screen. For example, values
            // {1, 3} with a total of 4 give sweeps of 90 and 270, so slice 0 covers 0–90 (lower
            // right) and slice 1 covers 90–360.
            for (int i = 0; i < color.length; i++) {// 饼状图
                piePaint.setColor(color[i]);
                float sweepAngle = (float) (value[i] / totalValue * 360);
                arraydegrees.add(sweepAngle);
                //在oval区域内画扇形，该扇形起始角度start ，扫过360*比重 ,true 包括中心点，piePain画笔
                canvas.drawArc(pieOval, start, sweepAngle, true, piePaint);
                //移动到下一个起始点
                start += sweepAngle;
            }
            //画中心圆
            canvas.drawCircle(pieCenterX, pieCenterY, cricle, criclePaint);

            //线的终点坐标
            float stopX;
            float stopY;
            //线的起点坐标
            float startX;
            float startY;
            // 画线，写字，需要重新绕着圆心画
            start = 0;
            for (int i = 0; i < value.length; i++) {

                //中心点角标，本次扫描的角度
                float swipAngle = (float) (value[i] / totalValue * 360);
                // The slice's midpoint angle converted to radians. In the {1, 3} example slice 0
                // gives 45 degrees, so its line starts on the outer edge below and to the right of
                // the centre.
                float angle = (float) ((swipAngle / 2 + start) / 180 * Math.PI);
                startX = pieCenterX + pieRadius * (float) Math.cos(angle);
                startY = pieCenterY + pieRadius * (float) Math.sin(angle);
                // The leader line runs radially 15 dp past the pie edge.
                stopX = pieCenterX + (pieRadius + 15 * density) * (float) Math.cos(angle);
                stopY = pieCenterY + (pieRadius + 15 * density) * (float) Math.sin(angle);
                // 判断相邻线是否有交叉，如果有交叉，进行y轴矫正
                if (list_endY.size() >= 1 && (Math.abs(list_endY.get(i - 1) - stopY) < textSize)) {
                    if (startY > pieCenterY) {
                        stopY = list_endY.get(i - 1) + textSize;
                    } else {
                        stopY = list_endY.get(i - 1) - textSize;
                    }
                }
                canvas.drawLine(startX, startY, stopX, stopY, linePaint);
                //这里是画水平线的  不是边上的短线段
                if (startX > pieCenterX) {
                    // The short horizontal tail points away from the centre, and stopX moves to
                    // its end so the text is placed from there.
                    canvas.drawLine(stopX, stopY, (stopX + moreLine), stopY, linePaint);
                    stopX = stopX + moreLine;
                } else {
                    canvas.drawLine(stopX, stopY, (stopX - moreLine), stopY, linePaint);
                    stopX = stopX - moreLine;
                }
                //把每个点处理成对最边上的距离，X轴，Y轴
                String text = title[i];
                float textLen = textPaint.measureText(text);
                // Right-side text starts at the tail and is shifted left so it fits the width.
                // Left-side text ends at the tail and is clamped at the left edge.
                if (startX > pieCenterX) {
                    if (stopX + textLen > viewWidth) {
                        stopX = viewWidth - textLen;
                    }
                } else {
                    stopX = stopX - textLen;
                    if (stopX < 0) {
                        stopX = 0;
                    }
                }
                // stopY is the text baseline. Lower labels are kept within the bottom edge, and
                // upper labels keep at least one text height below the top.
                if (startY > pieCenterY) {
                    if (stopY > viewHeight) {
                        stopY = viewHeight;
                    }
                } else {
                    if (stopY - textPaint.getTextSize() < 0) {
                        stopY = textPaint.getTextSize();
                    }
                }
                //写字，水平线上方
                canvas.drawText(text, stopX, stopY, textPaint);
                //这里是说上面画完文字之后，你就把文字的对边距差保存起来，为了方便后面点击的时候使用

                list_startX.add(stopX);
                // The hit box adds 5 dp above the text height and 5 dp below the baseline.
                list_startY.add(stopY - textPaint.getTextSize() - 5 * density);
                list_endX.add(stopX + textLen);
                list_endY.add(stopY + 5 * density);

                start += swipAngle;
            }

        }
    }

    /**
     * 初始化一些属性，放在方法里面
     */
    public void init() {
        //拿到当前view的宽和高，拿最小的哪个值放到了尺寸中
        float mLessen = Math.min(viewWidth, viewHeight);
        //圆饼中心是整个画布的中心点
        pieCenterX = viewWidth / 2;
        pieCenterY = viewHeight / 2;
        // Sizes come from the shorter side. For a 600 x 900 view the centre is (300, 450), the
        // outer radius is 200 and the white circle's radius is 100, leaving a ring 100 px thick.
        // viewWidth and viewHeight must be set first, as onDraw does.
        pieRadius = mLessen / 3;
        moreLine = 5 * density;
        cricle = mLessen / 6;
        textSize = 12 * density;//设置字体的大小是跟当前的尺寸有关系的，一般来说最好测量一下
        //圆心距离边上的上下左右4个点的距离的最小值，做一个正方形
        pieOval = new RectF(pieCenterX - pieRadius, pieCenterY - pieRadius, pieCenterX + pieRadius, pieCenterY +
                pieRadius);

        // The paints are recreated on every call, so any change made to them outside init lasts
        // only until the next draw.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#939393"));

        piePaint = new Paint();
        piePaint.setAntiAlias(true);
        piePaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(Color.parseColor("#939393"));

        criclePaint = new Paint();
        criclePaint.setAntiAlias(true);
        criclePaint.setStyle(Paint.Style.FILL);
        criclePaint.setColor(Color.parseColor("#ffffff"));


    }

    /**
     * 根据角度所在的象限返回水平线的长度
     *
     * @param angle 角度
     * @return 水平线的长度，返回值的正负决定了方向
     */
    public float getmoreLine(float angle) {
        // Integer division picks the quarter: 135 gives 1 and returns -moreLine, while 300 gives 3
        // and returns +moreLine. Java's % keeps the sign, so -100 gives -1 and falls to the
        // default positive length.
        int quadrant = (int) ((angle % 360) / 90);
        float swipline = 0;
        switch (quadrant) {
            case 0:
                swipline = moreLine;
                break;
            case 1:
                swipline = 0 - moreLine;
                break;
            case 2:
                swipline = 0 - moreLine;
                break;
            case 3:
                swipline = moreLine;
                break;
            default:
                swipline = moreLine;
                break;
        }
        return swipline;
    }

    /**
     * 处理点击事件
     *
     * @param event 当前点击事件的参数
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Label taps fire on ACTION_DOWN, while slice taps wait for ACTION_UP and use the offsets
        // saved on the down event. Returning true for every event, including ACTION_DOWN, is what
        // lets the view receive the later ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下
                Log.i("wjj", event.getX() + "  event.getX()");
                Log.i("wjj", event.getY() + "  event.getY()");
                downx = event.getX();
                downy = event.getY();
                absx = Math.abs(downx - pieCenterX);
                absy = Math.abs(downy - pieCenterY);
                coordinatex = downx - pieCenterX;
                coordinatey = pieCenterY - downy;

                // The lists stay null until the first draw, and only the first matching label box
                // fires.
                if (event.getY() >= 0 && event.getY() <= viewHeight && event.getX() >= 0
                        && event.getX() <= viewWidth && list_startX != null
                        && list_startY != null && list_endX != null
                        && list_endY != null) {
                    //判断点击区域是否在文字区域
                    for (int i = 0; i < list_startX.size(); i++) {
                        if (event.getX() >= list_startX.get(i) && event.getX() <= list_endX.get(i)
                                && event.getY() >= list_startY.get(i)
                                && event.getY() <= list_endY.get(i)) {
                            if (listener != null) {
                                //回掉传值
                                listener.onClick(i);
                            }
                            break;
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE: //手指移动
                break;
            case MotionEvent.ACTION_UP: {
                upx = event.getX();
                upy = event.getY();
                // A squared movement under 25 means the finger moved less than 5 px between down
                // and up.
                float veryclose = (upx - downx) * (upx - downx) + (upy - downy) * (upy - downy);
                boolean istap = veryclose < 25;
                // The down point must lie inside the outer radius and outside the white centre
                // circle, that is, on the ring.
                if ((absx * absx + absy * absy) <= pieRadius * pieRadius) {
                    if ((absx * absx + absy * absy) >= cricle * cricle) {
                        if (istap) {
                            double jiaodu = getangle(absx, absy, coordinatex, coordinatey);
                            itemClicke(jiaodu);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        //这里返回true代表这个点击事件处理完了，不再向上面冒泡
        return true;
    }

    /**
     * x2 and y2 are the absolute offsets, and x and y the signed ones with y pointing up. The
     * result is the clockwise screen angle from 3 o'clock that drawArc uses. For example, a touch
     * 10 px right of and 10 px below the centre gives x = 10 and y = -10, so the first branch
     * returns atan(1), which is 45. Straight down returns 90, straight up returns 270, and a point
     * exactly right of the centre reaches the last branch and gives 360.
     */
    protected double getangle(float x2, float y2, float x, float y) {
        double degrees = 90;
        if (x > 0 && y < 0) { // 0 到90
            degrees = Math.toDegrees(Math.atan((double) y2 / x2));
        } else if (x <= 0 && y <= 0) { // 90到180
            degrees = 90 + Math.toDegrees(Math.atan((double) x2 / y2));
        } else if (x < 0 && y >= 0) { // 180到270
            degrees = 180 + Math.toDegrees(Math.atan((double) y2 / x2));
        } else {// 270到360
            degrees = 270 + Math.toDegrees(Math.atan((double) x2 / y2));
        }

        return degrees;
    }

    /**
     * 定位点击的所在位置
     *
     * @param jiaodu 用户点击点的角度
     */
    protected void itemClicke(double jiaodu) {
        // 还没有数据时没有可点击的扇形
        if (arraydegrees == null || arraydegrees.isEmpty()) {
            return;
        }
        float angle = (float) jiaodu;
        float Itempos1 = 0;// 起始
        float Itempos2 = arraydegrees.get(0);// 终止
        System.out.println(angle);
        for (int i = 0; i < arraydegrees.size(); i++) {
            // The ranges are open, so an angle exactly on a boundary matches no slice. With sweeps
            // {90, 270}, an angle of 200 fails slice 0, the bounds move to 90–360, and slice 1 is
            // reported.
            if (angle > Itempos1 && angle < Itempos2) {

                if (listener != null) {
                    listener.onClick(i);
                }
                return;
            } else {
                Itempos1 += arraydegrees.get(i);
                // On the last slice there is no next sweep, so the upper bound stays unchanged and
                // the loop ends without a match.
                if (i + 1 < arraydegrees.size()) {
                    Itempos2 = Itempos1 + arraydegrees.get(i + 1);
                }
            }
        }
    }
}
