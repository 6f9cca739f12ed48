/*
 * Builds a dialog entirely in code. The constructor creates a vertical panel holding a title row,
 * a divider, a message, a slot for a custom view and a row of two buttons. The chained with* and
 * set* methods change those views and return this. The effect and duration are only stored;
 * onShow, registered as the dialog's own show listener, turns them into an animation on the root
 * panel each time the dialog appears. A change of effect or duration therefore takes hold at the
 * next show.
 */
package quararen.fgxfy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quararen.fgxfy.dialog.effects.BaseEffects;

/**
 * Dialog built by chained calls: icon and title, a divider, a message, an optional custom view and
 * up to two buttons (a button shows once it has text). The chosen effect plays when it shows.
 */
public class NiftyDialogBuilder extends Dialog implements DialogInterface.OnShowListener {
    private LinearLayout root;
    private ImageView icon;
    private TextView title;
    private View divider;
    private TextView message;
    private FrameLayout customPanel;
    private Button button1;
    private Button button2;
    private Effectstype type;
    /**
     * -1 is the marker for "keep the effect's own default duration"; onShow compares against
     * exactly this value.
     */
    private int duration = -1;

    public NiftyDialogBuilder(Context context) {
        super(context);
        // This must come before setContentView, because Android requires window features to be
        // requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 12 dp converted to pixels and truncated. For example, density 2.0 gives 24 px, which
        // makes the icon below 72 px square.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#FF333333"));
        root.setPadding(pad, pad, pad, pad);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        top.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        title = new TextView(context);
        title.setTextSize(18);
        title.setPadding(pad, 0, 0, 0);
        top.addView(title);
        root.addView(top);

        divider = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        dividerParams.topMargin = pad;
        root.addView(divider, dividerParams);

        message = new TextView(context);
        message.setPadding(0, pad, 0, pad);
        root.addView(message);

        customPanel = new FrameLayout(context);
        root.addView(customPanel);

        LinearLayout buttons = new LinearLayout(context);
        button1 = new Button(context);
        button1.setVisibility(View.GONE);
        // Width 0 with weight 1 lets the visible buttons share the row equally. A GONE button
        // takes no share, so a lone visible button fills the row.
        buttons.addView(button1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        button2 = new Button(context);
        button2.setVisibility(View.GONE);
        buttons.addView(button2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        // The dialog listens to its own show event, so the chosen effect plays without the caller
        // wiring anything up.
        setOnShowListener(this);
    }

    /** A new builder each call (no shared instance). */
    public static NiftyDialogBuilder getInstanceNot(Activity activity) {
        // Every call builds the whole view tree again, so settings from an earlier dialog never
        // carry over.
        return new NiftyDialogBuilder(activity);
    }

    public NiftyDialogBuilder withTitle(String text) {
        title.setText(text);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(String color) {
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything it cannot parse. The other colour setters share
        // this rule.
        title.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withDividerColor(String color) {
        divider.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withMessage(String text) {
        message.setText(text);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String color) {
        message.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        // The icon starts out GONE, so setting a drawable is also what makes it appear.
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * The value is only stored here. Any value other than -1 is used by onShow as its absolute
     * value, so -300 plays for 300 ms.
     */
    public NiftyDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public NiftyDialogBuilder withButton2Text(String text) {
        button2.setText(text);
        // Button2 starts out GONE, so giving it text is what shows it.
        button2.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder setCustomView(int layoutId, Context context) {
        // The slot is cleared first, so calling this twice keeps only the latest layout.
        customPanel.removeAllViews();
        // The layout is inflated with no parent, so its root layout_ attributes are dropped and
        // the FrameLayout's default params apply.
        customPanel.addView(View.inflate(context, layoutId, null));
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        // The listener replaces any default behaviour, and a click does not dismiss the dialog
        // unless the listener does so.
        button1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        button2.setOnClickListener(click);
        return this;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // With no effect chosen, the dialog appears without any animation.
        if (type != null) {
            // A new effect object is made for each show, so the duration set on it is never left
            // on a shared instance.
            BaseEffects effects = type.getAnimator();
            if (duration != -1) {
                effects.setDuration(Math.abs(duration));
            }
            // The animation runs on root, the content panel, and not on the dialog window itself.
            effects.start(root);
        }
    }
}
