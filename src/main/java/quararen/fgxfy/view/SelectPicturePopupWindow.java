/*
 * Builds its menu in code as a white vertical column of three equal-height text rows inside a
 * full-width popup, with each row tagged with its index. Every row tap goes to onClick, which
 * reads the tag back and forwards it to the single listener set through setOnSelectedListener.
 * Choosing a row does not close the popup, so the caller has to close it, for example with
 * dismissPopupWindow.
 */
package quararen.fgxfy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom popup with 拍照 / 从相册选择 / 取消; a tap reports position 0, 1 or 2 to the listener.
 * The avatar screen currently picks through its CommonDialog and only uses dismissPopupWindow.
 */
public class SelectPicturePopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnSelectedListener {
        void OnSelected(View v, int position);
    }

    private OnSelectedListener mOnSelectedListener;

    public SelectPicturePopupWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 50 dp converted to pixels; at density 2.0 each row is 100 px high.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        String[] items = {"拍照", "从相册选择", "取消"};
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setTextColor(Color.parseColor("#333333"));
            // The row's index is stored as its tag, and onClick unboxes it as the reported
            // position.
            item.setTag(i);
            item.setOnClickListener(this);
            root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    /**
     * Checks isShowing first, so calling this on a popup that is not on screen does nothing.
     */
    public void dismissPopupWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap is ignored and the popup stays open.
        if (mOnSelectedListener != null) {
            mOnSelectedListener.OnSelected(v, (Integer) v.getTag());
        }
    }
}
