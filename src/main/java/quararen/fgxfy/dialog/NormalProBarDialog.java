/*
 * Progress dialog that shows the dialog_normal_progress layout. It forwards Back presses to an
 * optional listener after the base dialog has handled them.
 */
package quararen.fgxfy.dialog;

import android.content.Context;
import android.view.View;

import quararen.fgxfy.R;

public class NormalProBarDialog extends BaseAlertDialog {
    private OnBackClickedListener onBackClickedListener;

    /**
     * With no listener, Back only gets the base dialog behaviour.
     */
    public NormalProBarDialog(Context context) {
        super(context);
    }

    public NormalProBarDialog(Context context, OnBackClickedListener onBackClickedListener) {
        super(context);
        this.onBackClickedListener = onBackClickedListener;
    }


    @Override
    public void initViews(View convertView) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_normal_progress;
    }

    @Override
    public void onBackPressed() {
        // Calls the base handling first, so the dialog has reacted to Back before the listener
        // runs; a null listener is skipped.
        super.onBackPressed();
        if (onBackClickedListener != null) {
            onBackClickedListener.onBackClicked();
        }
    }

}
