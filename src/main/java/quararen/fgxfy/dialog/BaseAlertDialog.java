package quararen.fgxfy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Dialog whose content is getLayoutRes(); the inflated view is handed to initViews when the dialog
 * is first shown (after the subclass constructor has run).
 */
public abstract class BaseAlertDialog extends Dialog {

    public BaseAlertDialog(Context context) {
        super(context);
    }

    public abstract int getLayoutRes();

    /**
     * Called once per onCreate, so find views and set listeners here, not in the subclass
     * constructor.
     */
    public abstract void initViews(View convertView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Null parent: layout params on the layout's root element are dropped.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);
        setContentView(view);
        initViews(view);
    }
}
