package quararen.fgxfy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One bottom tab of the main screen. Its text, icon and colours come from the layout; the icon
 * and text colour follow the selected state through their selectors.
 */
public class TabBar_Mains extends TextView {

    /**
     * There is only the inflation constructor, so this tab can be created from a layout, not from
     * code.
     */
    public TabBar_Mains(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
