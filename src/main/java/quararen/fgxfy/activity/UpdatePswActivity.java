/*
 * Changes the signed-in user's password. ib_login checks the input against the cached user and, if
 * the checks pass, sends the new password on a worker thread. On success it updates and persists
 * the cached user before closing.
 */
package quararen.fgxfy.activity;

import android.os.Looper;

import butterknife.Bind;
import butterknife.OnClick;

import quararen.fgxfy.R;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.UserBean.UpdateInfoBean;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.ClearEditTextView;

public class UpdatePswActivity extends BaseActivity {
    @Bind(R.id.et_old)
    protected ClearEditTextView et_old;
    @Bind(R.id.et_new)
    protected ClearEditTextView et_new;
    @Bind(R.id.et_confirm)
    protected ClearEditTextView et_confirm;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_psw;
    }

    @Override
    protected void afterView() {


    }


    @OnClick(R.id.ib_login)
    protected void ib_login() {
        String oldStr = et_old.getText().toString();
        // Falls back to the user object stored under the "login" key when the in-memory copy is
        // null. The same key is written after a successful change.
        if (App.userBean==null){
            App.userBean = (UserBean) App.getInstance().readObject("login");
        }
       if (!App.userBean.getData().getPassword().equals(oldStr)){
            ToastUtil.show(act,"与原密码不一致");
           return;
       }

         // Requires at least six characters: "abc12" (length 5) is rejected, while "abc123"
         // passes.
         if (et_new.getText().toString().length()<6){
               ToastUtil.show(act,"密码长度太短");
               return;
         }

        if (!et_new.getText().toString().equals(et_confirm.getText().toString())){
            ToastUtil.show(act,"两次输入密码不一致");
            return;
        }



        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/ucenter/update";
                UserModel userModel = new UserModel(act);
                String result = userModel.updatePersonInfoPsw(  url,
                        et_new.getText().toString());
                final UpdateInfoBean userPersonBean = UserParse.getInstance().getUpdatePersonBean(result);
                if (userPersonBean!=null&&userPersonBean.getCode()==1) {

                    // Keeps the cached password in step with the server, so the old-password check
                    // on the next change compares against the new value.
                    App.userBean.getData().setPassword(et_new.getText().toString());
                    ToastUtil.show(act, "密码更新成功");
                    App.getInstance().saveObject(App.userBean, "login");

                    finish();
                } else if (userPersonBean!=null) {
                    // A parsed failure shows the server's message and keeps the screen open; a
                    // null parse is silent.
                    ToastUtil.show(act, userPersonBean.getMsg());
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }
}
