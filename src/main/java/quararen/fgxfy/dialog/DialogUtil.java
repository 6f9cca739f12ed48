/*
 * Builds a preconfigured notice dialog with NiftyDialogBuilder. The caller picks the entry effect
 * and its duration. The builder is kept in a public static field so the cancel button's listener
 * can dismiss it.
 */
package quararen.fgxfy.dialog;

import android.app.Activity;
import android.view.View;

import quararen.fgxfy.R;

public class DialogUtil {
    /**
     * Each call of showEffectDialog overwrites this field. The cancel listener reads it when
     * clicked and does not capture its own builder.
     */
    public static NiftyDialogBuilder dialogBuilder;

    public static NiftyDialogBuilder showEffectDialog(final Activity act, Effectstype type, int duration) {
        dialogBuilder = NiftyDialogBuilder.getInstanceNot(act);
        // The divider colour is ARGB with alpha 0x11, so it is almost transparent over the dialog
        // background.
        dialogBuilder.withTitle("通知详情查看")
                .withTitleColor("#FFFFFF")
                .withDividerColor("#11000000")
                .withMessage("消息")
                .withMessageColor("#FFFFFF")
                .withIcon(act.getResources().getDrawable(R.drawable.page_icon_empty))
                .isCancelableOnTouchOutside(true)
                .withDuration(duration)
                .withEffect(type)
                .withButton2Text("取消")
                .setCustomView(R.layout.custom_view, act)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                });
        // Returns the configured builder without showing it; the caller decides when to display
        // it.
        return dialogBuilder;
    }
}
