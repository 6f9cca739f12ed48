package quararen.fgxfy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all its rows: inside a list (a header of the home and party e-home lists) a plain
 * GridView is measured one row high.
 */
public class ExpandedGridView extends GridView {

    public ExpandedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec holds makes the grid measure all its rows. The top
        // two bits carry the mode, hence >> 2.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
