/*
 * A centered text row that reports load-more progress at the end of a list, and tells the calling
 * code whether another page may be requested. Setting a status updates the text and hides the row
 * for GONE.
 */
package quararen.fgxfy.view.HRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The load-more row at the end of an HRecyclerView; shows its status.
 */
public class LoadMoreFooterView extends TextView {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    /**
     * Set to GONE by the constructor, so canLoadMore is true before any load.
     */
    private Status mStatus;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        mStatus = status;
        // GONE has no case, so its text stays as it was while the row is hidden.
        switch (status) {
            case LOADING:
                setText("正在加载...");
                break;
            case ERROR:
                setText("加载失败");
                break;
            case THE_END:
                setText("没有更多了");
                break;
        }
        setVisibility(status == Status.GONE ? GONE : VISIBLE);
    }

    /** True when no load is running and the end is not reached. */
    public boolean canLoadMore() {
        // LOADING and THE_END block a new request; ERROR allows a retry.
        return mStatus == Status.GONE || mStatus == Status.ERROR;
    }
}
