package quararen.fgxfy.view.ScaleSizeTextview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import quararen.fgxfy.R;
import quararen.fgxfy.base.App;
import quararen.fgxfy.utils.StringUtils;

/**
 * Choice of the article font size; the index into R.array.font_size is stored in App.
 */
public class ScaleTextSizeUtil {

    public interface click {
        void click(int which);
    }

    /**
     * Single-choice list of the font_size labels; a choice is saved and reported to the listener
     * given to setIclick.
     */
    public static class SelectScaleDialog extends DialogFragment {
        /**
         * This is static, so it outlives any one dialog instance and a recreated fragment still
         * sees it. The last listener set stays until it is replaced.
         */
        private static click iclick;

        /**
         * The framework needs an empty public constructor to recreate the fragment, for example
         * after rotation.
         */
        public SelectScaleDialog() {
        }

        public static void setIclick(click c) {
            iclick = c;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] sizes = StringUtils.getArrayStr(getActivity(), R.array.font_size);
            return new AlertDialog.Builder(getActivity())
                    .setTitle("字体大小")
                    .setSingleChoiceItems(sizes, App.getDetailFontSize(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The size is saved before the listener runs, so a listener reading
                            // App.getDetailFontSize gets the new index.
                            App.setDetailFontSize(which);
                            dismiss();
                            if (iclick != null) {
                                iclick.click(which);
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
    }
}
