/*
 * Holds a horizontal row of TextView tabs inside a scroll view and follows the pager as its
 * page-change listener. setViewPager builds one clickable tab per adapter page. onPageScrolled
 * records the current page and the swipe fraction, and onDraw uses them to paint a sliding
 * underline and dividers. onPageSelected recolours the tabs and scrolls the chosen one toward the
 * centre. currentPosition and currentOffset drive only the underline, while selectedPosition
 * drives the text colours. Each style setter re-applies to the existing tabs.
 */
package quararen.fgxfy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable tab strip with one tab per page of a ViewPager, titled by the adapter's
 * getPageTitle. The selected tab is drawn in the selected colour with an underline.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Only one mode exists; a null mode, which is the default, gives scrolling tabs at their
     * natural width.
     */
    public enum IndicatorMode {
        /** Tabs share the whole width by weight instead of scrolling. */
        MODE_WEIGHT_NOEXPAND_NOSAME
    }

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private IndicatorMode indicatorMode;
    private int currentPosition = 0;
    private float currentOffset = 0f;
    private int selectedPosition = 0;

    /**
     * Colours are ARGB ints; the divider default is black at about 10% alpha, since 0x1A is 26 of
     * 255.
     */
    private int indicatorColor = 0xFFF83228;
    private int dividerColor = 0x1A000000;
    private int dividerPadding = 0;
    private int textColor = Color.BLACK;
    private int textColorSelected = 0xFFF83228;
    /**
     * Zero leaves each tab at its TextView default size; updateTabStyles applies only positive
     * values.
     */
    private int textSize = 0;
    private int indicatorHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default, so without this the underline and dividers would not
        // be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    /**
     * The pager must already have its adapter. Listens with addOnPageChangeListener, so a listener
     * set by someone else on the same pager stays in place.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        // The adapter is read once here, so pages added later get no tab until setViewPager runs
        // again.
        PagerAdapter adapter = pager.getAdapter();
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            tabsContainer.addView(tab);
        }
        // Both indices start at the pager's current page, so the underline and the colours are
        // correct before any scroll event arrives.
        selectedPosition = currentPosition = pager.getCurrentItem();
        // Runs after the tabs exist, because applyMode sets layout params on each child.
        applyMode();
        updateTabStyles();
    }

    public void setIndicatorMode(IndicatorMode mode) {
        indicatorMode = mode;
        applyMode();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerPadding(int padding) {
        dividerPadding = padding;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setTextColorSelected(int color) {
        textColorSelected = color;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    /**
     * @param px text size in pixels
     */
    public void setTextSize(int px) {
        textSize = px;
        updateTabStyles();
    }

    private void applyMode() {
        boolean weight = indicatorMode == IndicatorMode.MODE_WEIGHT_NOEXPAND_NOSAME;
        // In weight mode the container is stretched to the scroll view's width, so the 0-width,
        // weight-1 tabs split it evenly; three tabs on 360 px get 120 px each.
        setFillViewport(weight);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(weight
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selectedPosition ? textColorSelected : textColor);
            if (textSize > 0) {
                // COMPLEX_UNIT_PX keeps the value in pixels, whereas the one-argument setTextSize
                // would read it as sp.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        // Underline below the current tab, sliding towards the next one while swiping.
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Example: tab 0 spans 0 to 100 and tab 1 spans 100 to 250; at offset 0.4 the underline
        // runs from 40 to 160. The last tab has no next tab, so no interpolation happens there.
        if (currentOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = left + currentOffset * (next.getLeft() - left);
            right = right + currentOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        // One-pixel dividers between the tabs.
        paint.setColor(dividerColor);
        for (int i = 0; i < count - 1; i++) {
            int x = tabsContainer.getChildAt(i).getRight();
            // dividerPadding trims each divider at the top and bottom; there is no divider to the
            // right of the last tab.
            canvas.drawRect(x, dividerPadding, x + 1, height - dividerPadding, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, and the offset runs from 0 toward 1 as the next
        // page comes in.
        currentPosition = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        currentPosition = position;
        currentOffset = 0f;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Aims to line the tab's centre up with the strip's centre; the scroll view clamps
            // targets that fall outside its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
