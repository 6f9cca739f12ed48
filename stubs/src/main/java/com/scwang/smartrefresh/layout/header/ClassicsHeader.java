// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the members the app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Refresh header: a progress icon (child ImageView with id 3) and the texts "正在刷新..." and the
 * last update time in the set format. SmartRefreshLayout shows it only while refreshing.
 */
public class ClassicsHeader extends LinearLayout {

    private final TextView mText;
    private DateFormat mFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date mLastTime = new Date();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int dp = (int) getResources().getDisplayMetrics().density;
        setPadding(0, 10 * dp, 0, 10 * dp);
        ImageView progress = new ImageView(context);
        progress.setId(3);
        progress.setImageDrawable(new ColorDrawable(Color.GRAY));
        addView(progress, new LayoutParams(20 * dp, 20 * dp));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setPadding(10 * dp, 0, 0, 0);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateText();
    }

    /**
     * In this stub, setLastUpdateTime and setTimeFormat return nothing; in the library, they
     * return the header for chaining.
     */
    public void setLastUpdateTime(Date time) {
        mLastTime = time;
        updateText();
    }

    public void setTimeFormat(DateFormat format) {
        mFormat = format;
        updateText();
    }

    private void updateText() {
        mText.setText("正在刷新...\n" + mFormat.format(mLastTime));
    }
}
