/*
 * Lays out a white column in code: a title, a ListView and a right-aligned negative button, with
 * the title and button hidden until their setters run. Item taps go straight to the listener given
 * to setItemsWithoutChk, and the dialog does not close itself on a tap. The negative button calls
 * its listener first and then dismisses the dialog.
 */
package quararen.fgxfy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List dialog: a title, a list of plain items and a negative button.
 */
public class CommonDialog extends Dialog {
    private TextView tvTitle;
    private ListView listView;
    private Button btnNegative;

    public CommonDialog(Context context) {
        super(context);
        // Removes the platform title bar, so the TextView inside the layout is the only title
        // shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * context.getResources().getDisplayMetrics().density));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setPadding(pad, pad, pad, pad);
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle);

        listView = new ListView(context);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        btnNegative = new Button(context);
        btnNegative.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT;
        root.addView(btnNegative, lp);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        btnNegative.setText(text);
        btnNegative.setVisibility(View.VISIBLE);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the button then only closes the dialog. The
                // dialog itself is passed as the DialogInterface, together with BUTTON_NEGATIVE.
                if (listener != null) {
                    listener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            }
        });
    }

    public void setItemsWithoutChk(String[] items, AdapterView.OnItemClickListener listener) {
        // simple_list_item_1 rows show each string without a check mark; each call replaces the
        // previous adapter and listener.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(listener);
    }
}
