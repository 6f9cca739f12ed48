/*
 * Shows the app's version name and the label of the current detail font size. Tapping a row opens
 * the password screen or a font-size dialog. The dialog reports back through click, which reads
 * the stored size again and updates the label.
 */
package quararen.fgxfy.activity;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import quararen.fgxfy.R;
import quararen.fgxfy.base.App;
import quararen.fgxfy.utils.StringUtils;
import quararen.fgxfy.utils.SystemUtils;
import quararen.fgxfy.view.ScaleSizeTextview.ScaleTextSizeUtil;

/**
 * Implements ScaleTextSizeUtil.click so the size dialog can call back into this activity after a
 * choice.
 */
public class SettingActivity extends BaseActivity implements ScaleTextSizeUtil.click {

    @Bind(R.id.tv_verson)
    protected TextView tv_verson;
    @Bind(R.id.tv_size)
    protected TextView tv_size;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @OnClick(R.id.updatePsw)
    protected void updatePsw() {
        openActivity(UpdatePswActivity.class);
    }

    @OnClick(R.id.rl_textSize)
    protected void rl_textSize() {
        ScaleTextSizeUtil.SelectScaleDialog d = new ScaleTextSizeUtil.SelectScaleDialog();
        // The callback is registered through a static setter on the dialog class rather than on
        // the instance d.
        ScaleTextSizeUtil.SelectScaleDialog.setIclick(this);
        d.show(getSupportFragmentManager(), "ScaleSize");
    }

    @Override
    protected void afterView() {
        tv_verson.setText(SystemUtils.getVersionName(act));

        // The stored font size is used as an index into the font_size string array; for example,
        // size 1 shows the array's second entry. It must stay within the array's length.
        int size = App.getDetailFontSize();
        String[] strSizeText = StringUtils.getArrayStr(act, R.array.font_size);
        tv_size.setText(strSizeText[size]);
    }

    @Override
    public void click(int which) {
        // Ignores which and repeats afterView's lookup against App's stored size, so the label
        // follows whatever size that call returns.
        int size = App.getDetailFontSize();
        String[] strSizeText = StringUtils.getArrayStr(act, R.array.font_size);
        tv_size.setText(strSizeText[size]);
    }

}
