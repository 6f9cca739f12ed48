/*
 * Lets the user create a chat group from a name and a password. After both fields are checked,
 * they are posted to the group add endpoint on a background thread, and the result is shown on the
 * UI thread: an error dialog with the server message, or a success dialog that closes itself and
 * the screen after one second. On API 19 and up the status bar is tinted with the main_red color.
 */
package quararen.fgxfy.activity;

import android.os.Build;
import android.os.Looper;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.QunLiaoBean.AddQunLiaoBean;
import quararen.fgxfy.bean.QunLiaoBean.QunLiaoModel;
import quararen.fgxfy.parser.QunLiaoParse;
import quararen.fgxfy.utils.SystemBarTintManager;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.ClearEditTextView;
import quararen.fgxfy.view.SweetAlert.SweetAlertDialog;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class JianLiQunLiaoActivity extends BaseActivity {
    @Bind(R.id.et_id)
    protected ClearEditTextView et_id;//群名
    @Bind(R.id.et_pw)
    protected ClearEditTextView et_pw;//密码
    @Bind(R.id.rl_chuangjian)
    protected RelativeLayout rl_chuangjian;//创建群聊按钮

    @Override
    protected int getContentViewId() {
        return R.layout.activity_jlql;
    }

    @Override
    protected void afterView() {
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.main_red);
        }
    }

    @OnClick(R.id.rl_chuangjian)
    protected void rl_chuangjian() {//创建群
        // The name is checked first, so with both fields empty only the name prompt shows; submit
        // runs only when both are non-empty.
        String StrId = et_id.getText().toString();
        String Strpw = et_pw.getText().toString();
        if (TextUtil.isEmpty(StrId))
            ToastUtil.show(act, "请输入群名");
        else if (TextUtil.isEmpty(Strpw))
            ToastUtil.show(act, "请输入密码");
        else submit(StrId, Strpw);
    }

    private void submit(final String StrId, final String Strpw) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/group/add";
                QunLiaoModel qunLiaoModel = new QunLiaoModel(act);
                String result = qunLiaoModel.AddGroup(url, StrId, Strpw);
                final AddQunLiaoBean bean = QunLiaoParse.getInstance().getAddQunLiaoResult(result);
                // A null parse result shows nothing and leaves the screen open; code 1 counts as
                // success, and any other code shows the server message in an error dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null)
                            if (bean.getCode() == 1) {
                                Success(bean);
                            } else
                                new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText(bean.getMsg())
                                        .show();
                    }
                });

                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    private void Success(AddQunLiaoBean bean) {
        final SweetAlertDialog dialog = new SweetAlertDialog(act, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText(bean.getMsg())
                .show();
        // The Timer fires once, 1000 ms after scheduling, then dismisses the dialog and finishes
        // the activity.
        Timer timer = new Timer();//设置消息提示窗口弹出1秒后自动消失
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        };
        timer.schedule(tt, 1000);
    }
}
