package quararen.fgxfy.view.dialog;

import android.content.Context;

public class DialogHelper {

    /** A list dialog that back and a tap outside close. */
    public static CommonDialog getPinterestDialogCancelable(Context context) {
        CommonDialog dialog = new CommonDialog(context);
        // Back and outside taps cancel without calling any item or button listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
