/*
 * A full-area state panel that shows a spinner, a message, or nothing, switched by setErrorType
 * with the four int constants. Its views are built in code rather than inflated. A tap on the
 * panel reaches the listener from setOnLayoutClickListener only in the network-error state.
 */
package quararen.fgxfy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * State page laid over a list: 1 no network (a tap retries), 2 loading, 3 no data, 4 hidden.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private ProgressBar progressBar;
    private TextView tvError;
    /**
     * Current state; onClick reads it to decide whether a tap retries.
     */
    private int errorType = NETWORK_LOADING;
    private View.OnClickListener listener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvError = new TextView(context);
        tvError.setTextColor(Color.GRAY);
        tvError.setTextSize(15);
        tvError.setGravity(Gravity.CENTER);
        tvError.setPadding(0, 20, 0, 20);
        addView(tvError, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The whole panel is the tap target, not just the message.
        setOnClickListener(this);
        // the layout's android:visibility stands until a screen sets a state
        int visibility = getVisibility();
        // setErrorType forces VISIBLE, so the visibility from the attributes is saved before and
        // restored after.
        setErrorType(NETWORK_LOADING);
        setVisibility(visibility);
    }

    public void setErrorType(int type) {
        errorType = type;
        // HIDE_LAYOUT removes the panel; any other value, unknown ones included, shows it.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progressBar.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        // HIDE_LAYOUT and unknown values leave the message text as it was.
        if (type == NETWORK_ERROR) {
            tvError.setText("网络错误，点击重试");
        } else if (type == NETWORK_LOADING) {
            tvError.setText("加载中...");
        } else if (type == NODATA) {
            tvError.setText("暂无数据");
        }
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener; null turns retry off.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the no-network state retries; the other states just swallow the tap.
        if (errorType == NETWORK_ERROR && listener != null) {
            listener.onClick(v);
        }
    }
}
