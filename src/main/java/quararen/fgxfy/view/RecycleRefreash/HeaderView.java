/*
 * Adds no behaviour to LinearLayout; both constructors just pass their arguments on.
 */
package quararen.fgxfy.view.RecycleRefreash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Header row of DragSwipeAdapter (position 0).
 */
public class HeaderView extends LinearLayout {

    public HeaderView(Context context) {
        super(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
