/*
 * A TextView drawn as a rounded red count badge and placed over another view. setTargetView puts
 * the target inside a FrameLayout when its parent is not already one, keeping the target's index
 * and layout params, so the badge can sit on top at the corner set by its FrameLayout gravity.
 * setBadgeCount sets the number and shows the badge only for positive counts.
 */
package quararen.fgxfy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small count badge laid over a target view; hidden while the count is 0.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // FrameLayout params from the start, because setBadgeGravity casts to them and the badge
        // is always added to a FrameLayout.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        // 5 dp side padding only; the height comes from the text.
        int pad = dip2Px(5);
        setPadding(pad, 0, pad, 0);
        setGravity(Gravity.CENTER);
        setTextSize(11);
        setTextColor(Color.WHITE);
        setBackground(9, Color.RED);
        setVisibility(GONE);
    }

    public void setBackground(int dipRadius, int badgeColor) {
        GradientDrawable bg = new GradientDrawable();
        // The radius is given in dp and converted here, so the corner scales with screen density.
        bg.setCornerRadius(dip2Px(dipRadius));
        bg.setColor(badgeColor);
        setBackgroundDrawable(bg);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Zero and negative counts hide the badge; the text is set either way.
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setBadgeGravity(int gravity) {
        // Throws ClassCastException if the layout params were replaced with another type; the
        // constructor's FrameLayout params meet this.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Puts the badge over the target: into the target's FrameLayout parent, or into a FrameLayout
     * that takes the target's place in its parent. A badge put there before is replaced.
     */
    public void setTargetView(View target) {
        // Detach from any earlier target first, so the badge is never added to two parents.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target, or one with no parent yet, leaves the badge detached.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container;
        if (parent instanceof FrameLayout) {
            container = (FrameLayout) parent;
            // Walks backwards so each removal doesn't shift the indexes still to visit; this also
            // drops any other BadgeView in the same frame.
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                if (container.getChildAt(i) instanceof BadgeView) {
                    container.removeViewAt(i);
                }
            }
        } else {
            // Index and params are read before removal so the wrapper takes exactly the target's
            // slot: a target at index 2 of a LinearLayout with weight 1 gives a FrameLayout at
            // index 2 with weight 1, and the target fills it.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            container = new FrameLayout(getContext());
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Added last, so it draws above the target.
        container.addView(this);
    }

    private int dip2Px(float dip) {
        // Adding 0.5 rounds to the nearest pixel: 5 dp at density 2.75 is 13.75 + 0.5, which
        // truncates to 14 px.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
