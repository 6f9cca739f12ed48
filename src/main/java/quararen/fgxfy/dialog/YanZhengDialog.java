/*
 * Input dialog that inflates layout_yanzheng into its content, focuses the et_pwd field and brings
 * up the soft keyboard once the view has been set up. Back presses are handled by the base dialog
 * first and then forwarded to an optional listener. showKeyboard can raise the keyboard again
 * later.
 */
package quararen.fgxfy.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import quararen.fgxfy.R;

public class YanZhengDialog extends BaseAlertDialog {
    /**
     * Stays null until initViews has run; showKeyboard checks for this.
     */
    EditText editText;
    /**
     * Kept for inflating the layout and looking up the input method service.
     */
    private Context context;
    private OnBackClickedListener onBackClickedListener;

    public YanZhengDialog(Context context) {
        super(context);
        this.context = context;
    }

    public YanZhengDialog(Context context, OnBackClickedListener onBackClickedListener) {
        super(context);
        this.context = context;
        this.onBackClickedListener = onBackClickedListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_yanzheng;
    }

    @Override
    public void initViews(View convertView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so its size comes from the MATCH_PARENT params passed to
        // addContentView.
        RelativeLayout rlMy = (RelativeLayout) inflater.inflate(getLayoutRes(), null);
        addContentView(rlMy, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText = (EditText) rlMy.findViewById(R.id.et_pwd);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested before the post, so the field already holds focus when the keyboard
        // comes up.
        editText.requestFocus();
        // Posting defers the keyboard toggle until the current UI message has finished and the
        // dialog's views are in place.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state: if the keyboard is already open, this
                // closes it. showKeyboard uses showSoftInput, which only opens it.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Does nothing if initViews has not created the field yet; otherwise it refocuses the field
     * and asks the IME to show.
     */
    public void showKeyboard() {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The listener runs only after the base Back handling, and only if one was supplied.
        super.onBackPressed();
        if (onBackClickedListener != null) {
            onBackClickedListener.onBackClicked();
        }
    }
}
