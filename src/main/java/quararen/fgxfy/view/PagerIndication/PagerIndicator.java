/*
 * Tab strip for a ViewPager: a row of clickable titles, a red underline one tab wide that slides
 * with scrolling, and a spacer line below. Titles must be added with addIndicator before
 * setViewPager. setViewPager builds the views, registers this view as the pager's page-change
 * listener and selects the default page. Tapping a title or selecting a page recolors the titles
 * and moves the pager. Scroll, selection and state events are also forwarded to an optional
 * PagerIndicatorListener.
 */
package quararen.fgxfy.view.PagerIndication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quararen.fgxfy.view.RevealLayoutLinearlayout;

public class PagerIndicator extends LinearLayout implements View.OnClickListener,ViewPager.OnPageChangeListener{

    private List<TextView> mIndicatorStringViews;
    private View mIndicatorView;
    private ViewPager mviewpager;
    /**
     * Width in pixels of each tab and of the underline, set in buildIndicator as screen width
     * divided by the title count.
     */
    private int mIndicatorWidth = 0;
    private int mIndicatorNormalColor = 0xFF000000;
    private int mIndicatorSelectlColor= 0xFF0000FF;
    private List<String> mPagerTitles;
    PagerIndicatorListener mPagerIndicatorListener;
    public int getPostion() {
        return postion;
    }
    public void setPostion(int postion) {
        this.postion = postion;
    }
    /**
     * Last index received by onPageSelected; setPostion changes it without touching the pager or
     * the views.
     */
    public int postion=0;
    Context context;
    public PagerIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public void setPagerIndicatorListener(PagerIndicatorListener mPagerIndicatorListener){
        this.mPagerIndicatorListener = mPagerIndicatorListener;
    }
    /**
     * The order matters: changeState reads the title views that buildIndicator creates, and it
     * moves the pager, so the pager must be set first.
     */
    public void setViewPager(ViewPager viewPager,int defaultPager) {
        mviewpager = viewPager;
        buildIndicator();
        startDefaultPagers();
        changeState(defaultPager);
    }
    public void setViewpager(ViewPager mviewpager) {
        this.setViewPager(mviewpager, 0);
    }
    private void startDefaultPagers() {
        // setOnPageChangeListener keeps a single listener, so other code that wants page events
        // should use PagerIndicatorListener.
        mviewpager.setOnPageChangeListener(this);
    }
    @SuppressLint("ResourceAsColor")
    private void buildIndicator() {
        if (mIndicatorStringViews==null) {
            mIndicatorStringViews = new ArrayList<>();
        }
        setOrientation(VERTICAL);
        RevealLayoutLinearlayout indicatorStringViewRoot = new RevealLayoutLinearlayout(getContext());
        indicatorStringViewRoot.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indicatorStringViewRoot.setOrientation(HORIZONTAL);
        // When no titles were added, nothing is built here.
        if (mPagerTitles!=null) {
            for (int i = 0; i < mPagerTitles.size(); i++) {
                TextView pagerIndicatorStringView = new TextView(getContext());
                // Zero width with weight 1 makes the titles share the row equally, each at a fixed
                // height of 130 pixels.
                pagerIndicatorStringView.setLayoutParams(new LayoutParams(0, 130,1f));
                pagerIndicatorStringView.setGravity(Gravity.CENTER);
                pagerIndicatorStringView.setText(mPagerTitles.get(i));
                pagerIndicatorStringView.setTextColor(mIndicatorNormalColor);
                // The tag stores the tab index, which onClick reads back.
                pagerIndicatorStringView.setTag(i);
                pagerIndicatorStringView.setClickable(true);
                pagerIndicatorStringView.setTextSize(18);
                pagerIndicatorStringView.setOnClickListener(this);
                indicatorStringViewRoot.addView(pagerIndicatorStringView);
                mIndicatorStringViews.add(pagerIndicatorStringView);
            }
            addView(indicatorStringViewRoot);
            mIndicatorView = new View(getContext());
            mIndicatorView.setBackgroundColor(Color.parseColor("#fff83228"));
            // Integer division, for example a 1080-pixel-wide screen with 3 titles gives tabs 360
            // pixels wide.
            mIndicatorWidth = getResources().getDisplayMetrics().widthPixels/mPagerTitles.size();
            mIndicatorView.setLayoutParams(new LayoutParams(mIndicatorWidth, 8));
            addView(mIndicatorView);
            View lineView =new View(getContext());
            lineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 10));
            addView(lineView);
        }
    }
    public void addIndicator(String indicator){
        if (mPagerTitles==null) {
            mPagerTitles = new ArrayList<String>();
        }
        mPagerTitles.add(indicator);
    }
    private void changeState(int index){
        for (int i = 0; i < mIndicatorStringViews.size(); i++) {
            // Only the matching index turns red and moves the pager. An index outside the range
            // sets every title to the normal color and leaves the pager where it is.
            if (i==index) {
                mIndicatorStringViews.get(i).setTextColor(Color.parseColor("#fff83228"));
                mviewpager.setCurrentItem(i);
            } else {
                mIndicatorStringViews.get(i).setTextColor(mIndicatorNormalColor);
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Casts the tag set in buildIndicator back to the tab index.
        changeState((Integer)v.getTag());
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        if (mPagerIndicatorListener!=null) {
            mPagerIndicatorListener.onPageScrollStateChanged(state);
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPagerIndicatorListener!=null) {
            mPagerIndicatorListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Offset is tab width times the fractional page position. For example, 360-pixel tabs with
        // page 1 at offset 0.5 give 540 pixels.
        float translationX = mIndicatorWidth * (position + positionOffset);
        mIndicatorView.setTranslationX(translationX);
    }
    @Override
    public void onPageSelected(int position) {
        // The index is stored before the titles are recolored and the listener is told.
        postion=position;
        changeState(position);
        if (mPagerIndicatorListener!=null) {
            mPagerIndicatorListener.onPageSelected(position);
        }
    }
}
