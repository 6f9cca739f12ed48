/*
 * A plain LinearLayout subclass with the code and layout-inflation constructors only; it adds no
 * behaviour of its own.
 */
package quararen.fgxfy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of indicator titles (PagerIndicator).
 */
public class RevealLayoutLinearlayout extends LinearLayout {

    public RevealLayoutLinearlayout(Context context) {
        super(context);
    }

    public RevealLayoutLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
