/*
 * Lets the user join a group with a password. When the view is ready, it posts a VailGroupEvent to
 * the default EventBus. Tapping iv_enter runs submit, which sends the typed password to the join
 * endpoint on a worker thread. A reply with code 1 goes to dealResult on the UI thread, which
 * shows a success dialog and closes the screen one second later.
 */
package quararen.fgxfy.activity;

import android.os.Looper;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import quararen.fgxfy.Events.VailGroupEvent;
import quararen.fgxfy.R;
import quararen.fgxfy.bean.QunLiaoBean.EnterQunLiaoBean;
import quararen.fgxfy.bean.QunLiaoBean.QunLiaoModel;
import quararen.fgxfy.parser.QunLiaoParse;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.ClearEditTextView;
import quararen.fgxfy.view.SweetAlert.SweetAlertDialog;
import quararen.fgxfy.view.TimerSelector.TextUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入群聊密码
 */

public class EnterGroupActivity extends BaseActivity {

    @Bind(R.id.et_pwd)
    protected ClearEditTextView et_pwd;
    @Bind(R.id.iv_enter)
    protected ImageView iv_enter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_enter_group;
    }


    @Override
    protected void afterView() {
        // The event carries no data and is posted to every subscriber registered on the default
        // bus.
        VailGroupEvent vailGroupEvent = new VailGroupEvent();
        EventBus.getDefault().post(vailGroupEvent);
    }


    @OnClick({R.id.iv_enter})
    protected void iv_enter() {
        submit();
    }

    private void submit() {
        final String password = et_pwd.getText().toString();
        // If TextUtil.isEmpty accepts the text, a toast is shown and no request is sent.
        if (TextUtil.isEmpty(password)) {
            ToastUtil.show(act, "输入密码不能为空");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    String url = "http://api.portal.example/api/group/join";
                    QunLiaoModel qunLiaoMode = new QunLiaoModel(act);
                    String result = qunLiaoMode.enterQunLiao(url, password);
                    final EnterQunLiaoBean bean = QunLiaoParse.getInstance().enterQunLiaoBean(result);
                    // Only a success is handed to the UI thread. Another code toasts the server
                    // message directly from this worker thread, and a null bean shows nothing.
                    if (bean != null && bean.getCode() == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dealResult(bean);
                            }
                        });
                    } else if (bean != null) {
                        ToastUtil.show(act, bean.getMsg());
                    }
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }).start();
        }
    }

    /**
     * The dialog title shows the server's message in both the success and the error cases.
     */
    private void dealResult(EnterQunLiaoBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1) {
                final SweetAlertDialog dialog = new SweetAlertDialog(act, SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText(bean.getMsg())
                        .show();
                // java.util.Timer runs the task on its own background thread, not the UI thread.
                Timer timer = new Timer();
                TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        finish();
                    }
                };
                // The task runs once, 1000 ms after scheduling, so the success dialog stays
                // visible for one second before the activity finishes.
                timer.schedule(tt, 1000);
            } else {
                new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(bean.getMsg())
                        .show();
            }
        }
    }


}
