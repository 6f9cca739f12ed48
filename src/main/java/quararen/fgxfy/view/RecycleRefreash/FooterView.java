package quararen.fgxfy.view.RecycleRefreash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Footer row of DragSwipeAdapter (after the data rows).
 */
public class FooterView extends LinearLayout {

    /**
     * For creation in code; the other constructor is for inflation from XML.
     */
    public FooterView(Context context) {
        super(context);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
