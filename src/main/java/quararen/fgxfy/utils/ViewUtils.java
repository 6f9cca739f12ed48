/*
 * Counts the lines a TextView's current text wraps to, by laying it out in a StaticLayout with the
 * view's own paint and its width less horizontal padding.
 */
package quararen.fgxfy.utils;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class ViewUtils {

    /**
     * 文字在 TextView 中占的行数；未布局时按屏幕宽度减去内边距估算。
     * context 可为 null（用 TextView 自己的）。
     */
    public static int getTextViewLine(Context context, TextView tv) {
        if (context == null) {
            context = tv.getContext();
        }
        int width = tv.getWidth();
        // Before layout the width is 0, so the screen width is used; for views narrower than the
        // screen this can report too few lines.
        if (width <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        width -= tv.getPaddingLeft() + tv.getPaddingRight();
        // Padding that fills the whole width leaves no room to lay out, so one line is reported.
        if (width <= 0) {
            return 1;
        }
        StaticLayout layout = new StaticLayout(tv.getText(), tv.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
        return layout.getLineCount();
    }
}
