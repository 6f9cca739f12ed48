/*
 * Runs the login screen: it prefills the fields from the first saved account, checks both fields,
 * then logs in on a worker thread that parses the reply, stores the user in App and in the
 * saved-account store, and opens MainActivity after a one-second success dialog. The worker
 * prepares its own Looper so it can show dialogs, and dismissing any of those dialogs quits that
 * looper through quitLooper, letting the thread end. A dropdown popup lists saved accounts;
 * picking one fills both fields, and deleteClick, the adapter's delete callback, removes an
 * account by name and closes the popup.
 */
package quararen.fgxfy.activity;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import quararen.fgxfy.R;
import quararen.fgxfy.SqlData.userHelperManager;
import quararen.fgxfy.adapter.ArrayAdapter;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.SystemBarTintManager;
import quararen.fgxfy.utils.SystemUtils;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.ClearEditTextView;
import quararen.fgxfy.view.SweetAlert.SweetAlertDialog;

public class LoginActivity extends BaseActivity implements ArrayAdapter.DeleteI {

    @Bind(R.id.ib_login)
    Button ibLogin;
    @Bind(R.id.rl_parrent)
    RelativeLayout rlParrent;
    @Bind(R.id.et_id)
    ClearEditTextView et_id;
    @Bind(R.id.et_pwd)
    ClearEditTextView et_pwd;
    @Bind(R.id.iv_moreAcount)
    ImageView iv_moreAcount;
    /**
     * Created on the first dropdown open and reused afterwards, with only its content view
     * replaced.
     */
    private PopupWindow pop;

    /**
     * Refreshed from storage before the popup is built, so row positions in listView index
     * straight into it.
     */
    ArrayList<ArrayAdapter.UserNameAndPsw> userNameList;
    /**
     * Set each time the popup is built; deleteClick reuses it to install the reloaded list.
     */
    ListView listView;

    /** Ends a login worker once the dialog it shows on itself is closed. */
    private final DialogInterface.OnDismissListener quitLooper = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // The dialog delivers dismiss callbacks on the thread that created it, so this quits
            // the worker's looper and lets Looper.loop() in ib_login return.
            Looper.myLooper().quit();
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void afterView() {
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.black);
        }
        SystemUtils.getInstance().softKeyBroad(this, rlParrent, ibLogin);
        // Only the first stored record is used for prefill; with no records both fields stay as
        // they are.
        userNameList = userHelperManager.getInstance().queryAll();
        if (userNameList != null && userNameList.size() > 0){
            et_id.setText(userNameList.get(0).getUsername().toString());
            et_pwd.setText(userNameList.get(0).getPassword().toString());
        }

    }

    @OnClick(R.id.ib_login)
    public void ib_login() {
        boolean valid = validation();
        if (valid) {
            showWaitDialog();
            // Field text is read on the UI thread before the worker starts and captured as finals
            // for it.
            final String name = et_id.getText().toString();
            final String password = et_pwd.getText().toString();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Needed so the dialogs built on this worker have a looper for their handlers.
                    Looper.prepare();
                    UserModel userModel = new UserModel(act);
                    String url = "http://api-host.example/api/ucenter/login";
                    Log.i("aa", "url=" + url);
                    String result = userModel.login(url, name, password, "");
                    Log.i("aa", "result=" + result);
                    // A null bean means the reply could not be parsed, which leads to the generic
                    // error dialog below.
                    UserBean userBean = UserParse.getInstance().getUserLoginResult(result);
                    if (userBean != null) {
                        // Code 1 is treated as success; any other code shows the server's message
                        // instead.
                        if (userBean.getCode() == 1) {
                            if (userBean.getData() != null){
                                // The typed password is copied into the user data so App.userBean
                                // and the "login" cache both carry it.
                                userBean.getData().setPassword(password);
                            }
                            App.userBean = userBean;
                            App.getInstance().saveObject(userBean,"login");
                            // Also records the account so it appears in the dropdown and in the
                            // next prefill.
                            saveTheUserListCahcheForLogin();
                            TurnToMainActivity();
                        } else {
                            SweetAlertDialog dialog = new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE);
                            dialog.setOnDismissListener(quitLooper);
                            dialog.setTitleText(userBean.getMsg()).show();
                            hideWaitDialog();
                        }
                    } else {
                        SweetAlertDialog dialog = new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE);
                        dialog.setOnDismissListener(quitLooper);
                        dialog.setTitleText("数据获取异常").show();
                        hideWaitDialog();
                    }
                    // Blocks this worker until a dialog dismissal quits the looper.
                    Looper.loop();
                }
            }).start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Hides the wait dialog and shows a success dialog, then after 1000 ms on a Timer thread
     * dismisses it, flags App.isFromLoginActivity and replaces this screen with MainActivity.
     */
    private void TurnToMainActivity() {
        hideWaitDialog();
        final SweetAlertDialog dialog = new SweetAlertDialog(act, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setOnDismissListener(quitLooper);
        dialog.setTitleText("登录成功！").show();
        Timer timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // Dismissal is skipped while finishing, but navigation and finish still run.
                if (!isFinishing()) {
                    dialog.dismiss();
                }
                App.isFromLoginActivity = true;
                openActivity(MainActivity.class);
                act.finish();
            }
        };
        timer.schedule(tt, 1000L);
    }

    /**
     * Checks username before password, so with both empty only the username prompt shows and it
     * gets focus; returns true only when both are non-empty.
     */
    private boolean validation() {
        boolean valid = false;
        String username = et_id.getText().toString();
        String password = et_pwd.getText().toString();

        if (TextUtils.isEmpty(username)) {
            et_id.requestFocus();
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText("请填写用户名").show();
        } else if (TextUtils.isEmpty(password)) {
            et_pwd.requestFocus();
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText("请填写密码").show();
        } else {
            valid = true;
        }
        return valid;
    }

    @OnClick(R.id.iv_moreAcount)
    public void iv_moreAcount() {
        // Re-queried on every open so new logins and deletions are reflected.
        userNameList = userHelperManager.getInstance().queryAll();
        if (userNameList == null || userNameList.size() < 1) {
            ToastUtil.show(act, "没账号信息");
            return;
        }

        View view = View.inflate(act, R.layout.layout_accout_listview, null);
        if (pop == null) {
            // The popup takes the width of et_id and is focusable, so it grabs input until
            // dismissed.
            pop = new PopupWindow(view, et_id.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);
        } else {
            pop.setContentView(view);
        }
        if (userNameList.size() > 0) {
            final ArrayAdapter adapter = new ArrayAdapter(act, userNameList);
            adapter.setDeleteI(this);
            listView = (ListView) view.findViewById(R.id.listView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position maps directly into userNameList because the adapter was built from
                    // that same list.
                    et_id.setText(userNameList.get(position).getUsername());
                    et_pwd.setText(userNameList.get(position).getPassword());
                    adapter.notifyDataSetChanged();
                    pop.dismiss();
                }
            });
        }
        // A background drawable with outside-touchable set lets a tap outside the popup close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // Anchors the list directly below the username field with no offset.
        pop.showAsDropDown(et_id, 0, 0);
        pop.update();
    }

    @Override
    public void deleteClick(String name) {
        // Only the username is set, so the delete matches on name alone.
        ArrayAdapter.UserNameAndPsw userNameAndPsw = new ArrayAdapter.UserNameAndPsw();
        userNameAndPsw.setUsername(name);
        int result = userHelperManager.getInstance().delete(userNameAndPsw);
        // When nothing was deleted, the list and popup stay unchanged.
        if (result > 0) {
            userNameList.clear();
            // The old list is cleared and replaced with a fresh query, then a new adapter shows it
            // before the popup closes.
            userNameList = userHelperManager.getInstance().queryAll();
            ArrayAdapter adapter = new ArrayAdapter(act, userNameList);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            pop.dismiss();
        }
    }

    private void saveTheUserListCahcheForLogin(){
        //保存用户名
        ArrayList<ArrayAdapter.UserNameAndPsw> userList = new ArrayList<>();
        ArrayAdapter.UserNameAndPsw userNameAndPsw = new ArrayAdapter.UserNameAndPsw();
        // Takes the current field text, read here on the login worker thread, rather than the
        // values captured when login started.
        userNameAndPsw.setUsername(et_id.getText().toString());
        userNameAndPsw.setPassword(et_pwd.getText().toString());
        userList.add(userNameAndPsw);
        userHelperManager.getInstance().add(userNameAndPsw);
    }
}
