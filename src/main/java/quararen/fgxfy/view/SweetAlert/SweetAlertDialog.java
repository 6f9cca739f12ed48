/*
 * Builds its whole layout in code in the constructor: a circular outlined mark, a title, a content
 * line that stays hidden until it is set, and a 确定 button that dismisses the dialog. The alert
 * type sets both the mark's colour and its symbol, and any value other than ERROR_TYPE or
 * SUCCESS_TYPE falls back to the warning look. setTitleText and setContentText return the dialog,
 * so calls can be chained before show().
 */
package quararen.fgxfy.view.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert with a type mark, a title, an optional content line and a confirm button.
 * Like any Dialog it may be built and shown on a worker thread that has a Looper, and dismiss()
 * may come from any thread: Dialog runs it on the Looper of the thread that built it.
 */
public class SweetAlertDialog extends Dialog {
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    private TextView tvTitle;
    private TextView tvContent;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Drops the platform title bar; a window feature has to be requested before setContentView
        // runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels; at density 3.0 this is 60 px, and the title and content lines each get
        // half of it as top padding.
        int pad = (int) (20 * density);
        int color = alertType == ERROR_TYPE ? Color.parseColor("#F27474")
                : alertType == SUCCESS_TYPE ? Color.parseColor("#A5DC86") : Color.parseColor("#F8BB86");

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (260 * density));

        TextView mark = new TextView(context);
        mark.setText(alertType == ERROR_TYPE ? "✕" : alertType == SUCCESS_TYPE ? "✓" : "!");
        mark.setTextColor(color);
        mark.setTextSize(30);
        mark.setGravity(Gravity.CENTER);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // The ring is the mark's background, a 3 dp oval stroke in the type colour drawn around
        // the 60 dp square view.
        ring.setStroke((int) (3 * density), color);
        mark.setBackgroundDrawable(ring);
        root.addView(mark, new LinearLayout.LayoutParams((int) (60 * density), (int) (60 * density)));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(19);
        tvTitle.setTextColor(Color.parseColor("#575757"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, pad / 2, 0, 0);
        root.addView(tvTitle);

        tvContent = new TextView(context);
        tvContent.setTextSize(14);
        tvContent.setTextColor(Color.parseColor("#797979"));
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(0, pad / 2, 0, 0);
        // Stays hidden until setContentText runs, so a dialog with only a title leaves no empty
        // gap.
        tvContent.setVisibility(View.GONE);
        root.addView(tvContent);

        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(confirm, lp);
        setContentView(root);
    }

    public SweetAlertDialog setTitleText(String text) {
        tvTitle.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        tvContent.setText(text);
        // Any call, even with an empty string, makes the content line visible.
        tvContent.setVisibility(View.VISIBLE);
        return this;
    }
}
