/*
 * Hosts the main screen: four tab bars over one shared frame, each tab showing one fragment.
 * afterView checks for a stored login, then on worker threads confirms the session and fetches the
 * profile. Only a successful profile reply returns to the UI thread to check the version, build
 * the fragments and, if an exam entry is saved, check that exam. switchToFragment hides all
 * fragments and clears every tab, then shows or adds one and records its tag in mCurrentIndex,
 * which is saved for recreation. onResume opens a permissions screen whenever a listed permission
 * is missing.
 */
package quararen.fgxfy.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

import quararen.fgxfy.Fragment.DjtFragment;
import quararen.fgxfy.Fragment.DyEjFragment;
import quararen.fgxfy.Fragment.FgxfFragment;
import quararen.fgxfy.Fragment.YhzxFragment;
import quararen.fgxfy.R;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.KaoShiBean.CheckExamBean;
import quararen.fgxfy.bean.KaoShiBean.KaoShiModel;
import quararen.fgxfy.bean.UserBean.CheckLoginStutusBean;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.bean.UserBean.UserInfoBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.bean.ZaiXianCePingBean;
import quararen.fgxfy.parser.KaoShiParse;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.PermissionsChecker;
import quararen.fgxfy.utils.SystemUtils;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.utils.UpdateUtil;
import quararen.fgxfy.view.TabBar_Mains;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on BaseActivity for act, curInstanceState, openActivity and the fragment helpers used
 * below.
 */
public class MainActivity extends BaseActivity {

    /**
     * These fields are not private because the view binder writes them directly. They are null
     * until binding runs.
     */
    @Bind(R.id.framelayout_mains)
    protected FrameLayout sFramelayoutMains;
    @Bind(R.id.tab0_layout)
    protected TabBar_Mains fgxfMains;
    @Bind(R.id.tab1_layout)
    protected TabBar_Mains dyejMains;
    @Bind(R.id.tab2_layout)
    protected TabBar_Mains djtMains;
    @Bind(R.id.tab3_layout)
    protected TabBar_Mains yhzxMains;

    /**
     * Filled by validateLogin, first from the stored 'login' object and otherwise from
     * App.userBean.
     */
    UserBean userBean;

    /**
     * 版本更新
     */
    private Handler mHandler = new Handler() {
        // mHandler is passed to UpdateUtil.checkVersion in initPersonInfo. A message with what 100
        // opens the update dialog on this activity; any other value is ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    UpdateUtil.showUpdateDialog(MainActivity.this);
                    break;
            }
        }
    };



    /*  版本更新结束    */

    private String mCurrentIndex = fgxf_FRAGMENT;

    /**
     * Taken in initFragment, so it stays null until a profile reply succeeds.
     */
    private FragmentManager sBaseFragmentManager;
    private FgxfFragment fgxfFragment;

    /**
     * Each fragment is added under one of these tags, which are also the values mCurrentIndex
     * holds. As compile-time constants they can initialize mCurrentIndex above and serve as switch
     * case labels.
     */
    private static final String fgxf_FRAGMENT = "fgxf_FRAGMENT";
    private static final String dyej_FRAGMENT = "dyej_FRAGMENT";
    private static final String djt_FRAGMENT = "djt_FRAGMENT";
    private static final String yhzx_FRAGMENT = "yhzx_FRAGMENT";

    /**
     * A null field means that fragment was never added. A non-null one is already in the manager
     * and only needs showing.
     */
    private DyEjFragment dyEjFragment;
    private DjtFragment djtFragment;
    private YhzxFragment yhzxFragment;

    /**
     * Set true by initByRestart; any later show of an existing fragment leaves it false.
     */
    boolean isRestart = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void afterInject() {
        super.afterInject();
    }

    /**
     * Returns true when any login object is found. Only when both the stored object and
     * App.userBean are null does it open the login screen and return false.
     */
    private boolean validateLogin() {
        Log.i("aa", "entert-MainActivity:validateLogin()");
        userBean = (UserBean) App.getInstance().readObject("login");
        if (userBean == null) {
            userBean = App.userBean;
        }
        if (userBean == null) {
            Log.i("aa", "entert-MainActivity:LoginActivity()");
            openActivity(LoginActivity.class);
            return false;
        }
        return true;
    }
    /**
     * onResume dereferences mPermissionsChecker, so it has to be assigned here before the first
     * resume.
     */
    @Override
    protected void afterView() {
        Log.i("aa", "afterView" );
        mPermissionsChecker = new PermissionsChecker(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i("aa", "SDK_INT" );
        }
        // validateLogin opens the login screen when nobody is signed in.
        if (!validateLogin()) {
            // Finishing here means no fragments are built; the login screen already opened takes
            // over.
            this.finish();
        } else {
            // The session check is skipped when App.isFromLoginActivity is set. The profile
            // request runs either way, and only it leads to building the tabs.
            if (!App.isFromLoginActivity)
                check_login_stutus();
            initPersonInfo();
        }
    }

    //    登录信息失效请重新登录
    private void check_login_stutus() {
        // The request runs on a worker thread; Looper.prepare lets the toast be shown from it, and
        // its looper is quit before Looper.loop, so the thread ends after the request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                UserModel userModel = new UserModel(act);
                String url = "http://fgxf.example/api/ucenter/check_login_status";
                // The reply text is parsed into a bean; a reply that cannot be parsed gives null
                // and shows nothing.
                String result = userModel.check_loginStutus(url);
                CheckLoginStutusBean bean = UserParse.getInstance().getCheckLoginStutusBean(result);
                // Code 1 is treated as success and stays silent; any other code shows the server's
                // message as a toast.
                if (bean != null && bean.getCode() != 1) {
                    ToastUtil.show(act, bean.getMsg());
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    //    获取个人信息
    private void initPersonInfo() {
        // Fetches the profile off the main thread. On code 1 it caches the bean under 'userInfo1'
        // and in App.userInfoBean before anything depends on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://fgxf.example/api/ucenter/info";
                UserModel userModel = new UserModel(act);
                String result = userModel.getUserInfo(url);
                final UserInfoBean userInfoBean = UserParse.getInstance().getUserInfo(result);
                if (userInfoBean != null && userInfoBean.getCode() == 1) {
                    App.getInstance().saveObject(userInfoBean, "userInfo1");
                    App.userInfoBean = userInfoBean;

//                        版本更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UpdateUtil.checkVersion(act, mHandler);
                            // This is the only call to initFragment, so the frame stays empty
                            // until the profile succeeds.
                            initFragment();

//                            跳转在线考试
                            ZaiXianCePingBean bean = (ZaiXianCePingBean) App.getInstance().readObject("KaoShiIn");

                            if (bean != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", bean.getUrl());
                                bundle.putString("title", "在线测评");
                                check_exam(bean.getID(), bundle);
                            }
                        }
                    });
                } else {
                    // A failed or unparseable profile reply sends the user to log in and closes
                    // this screen.
                    openActivity(LoginActivity.class);
                    MainActivity.this.finish();
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    //    检测考试
    private void check_exam(final int id, final Bundle bundle) {
        // Sends the exam id as text, so id 7 goes out as "7". Only a parsed reply with code 1
        // opens WebViewActivity with the prepared bundle; any other reply does nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                KaoShiModel kaoShiModel = new KaoShiModel(act);
                String url = "http://fgxf.example/api/index/check_exam";
                String result = kaoShiModel.check_exam(url, id + "");
                CheckExamBean bean = KaoShiParse.getInstance().getCheckExam(result);
                if (bean != null) {
                    if (bean.getCode() == 1) {
                        openActivity(act, WebViewActivity.class, bundle);
                    }
                }

                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * A non-null curInstanceState means the activity was recreated. In that case the fragments are
     * found by tag instead of added again, since adding under the same tag would stack a second
     * copy in the frame.
     */
    private void initFragment() {
        sBaseFragmentManager = getBaseFragmentManager();

        String startPage = fgxf_FRAGMENT;
        if (curInstanceState != null) {
            initByRestart(curInstanceState);
        } else {
            switchToFragment(startPage);
            mCurrentIndex = startPage;
        }
        SystemUtils.getInstance().setTranslucentStatus(act, true);
    }

    /**
     * Reads back the tab saved by onSaveInstanceState and reattaches the fields to the fragments
     * the manager kept. The show methods then find those fields non-null and only show them.
     */
    private void initByRestart(Bundle savedInstanceState) {
        mCurrentIndex = savedInstanceState.getString("mCurrentIndex");
        isRestart = true;
        // The first tab's fragment is looked up only when its bar is visible; otherwise
        // fgxfFragment stays null.
        if (fgxfMains.getVisibility() == View.VISIBLE)
            fgxfFragment = (FgxfFragment) sBaseFragmentManager.findFragmentByTag(fgxf_FRAGMENT);
        dyEjFragment = (DyEjFragment) sBaseFragmentManager.findFragmentByTag(dyej_FRAGMENT);
        djtFragment = (DjtFragment) sBaseFragmentManager.findFragmentByTag(djt_FRAGMENT);
        yhzxFragment = (YhzxFragment) sBaseFragmentManager.findFragmentByTag(yhzx_FRAGMENT);
        switchToFragment(mCurrentIndex);
    }

    // 切换fragmrnt
    private void switchToFragment(String str) {
        // Hiding everything first leaves at most one fragment visible. An unknown tag leaves all
        // of them hidden but is still stored in mCurrentIndex.
        hideAllFragment();
        switch (str) {
            // Example: with tab0's bar hidden, choosing fgxf_FRAGMENT hides every fragment and
            // shows none, yet mCurrentIndex still becomes fgxf_FRAGMENT.
            case fgxf_FRAGMENT:
                if (fgxfMains.getVisibility() == View.VISIBLE)
                    showHomeFragment();
                break;
            case dyej_FRAGMENT:
                showLiveFragment();
                break;
            case djt_FRAGMENT:
                showYumFragment();
                break;
            case yhzx_FRAGMENT:
                showFindFragment();
                break;
            default:
                break;
        }
        mCurrentIndex = str;
    }

    //    显示发现的fragment
    private void showFindFragment() {
        // Each show method selects its tab bar. On first use it adds a new fragment to the frame
        // under its tag; later it shows the existing one. commitAllowingStateLoss lets the show
        // commit even after state was saved, though that change is lost if the activity is then
        // recreated.
        if (!yhzxMains.isSelected()) {
            yhzxMains.setSelected(true);
        }
        if (yhzxFragment == null) {
            yhzxFragment = new YhzxFragment();
            addFragment(R.id.framelayout_mains, yhzxFragment, yhzx_FRAGMENT);
        } else {
            isRestart = true;
            isRestart = false;
            getFragmentTransaction().show(yhzxFragment).commitAllowingStateLoss();
        }
    }

    //    显示预约
    private void showYumFragment() {
        // Follows the same pattern as showFindFragment, for the djt tab and its fragment.
        if (!djtMains.isSelected()) {
            djtMains.setSelected(true);
        }
        if (djtFragment == null) {
            djtFragment = new DjtFragment();
            addFragment(R.id.framelayout_mains, djtFragment, djt_FRAGMENT);
        } else {
            isRestart = true;
            isRestart = false;
            getFragmentTransaction().show(djtFragment).commitAllowingStateLoss();
        }
    }

    // 显示home
    private void showHomeFragment() {
        // Does nothing while the first tab bar is not visible, matching the visibility checks in
        // switchToFragment and hideAllFragment.
        if (fgxfMains.getVisibility() == View.VISIBLE) {
            if (!fgxfMains.isSelected()) {
                fgxfMains.setSelected(true);
            }
            if (fgxfFragment == null) {
                fgxfFragment = new FgxfFragment();
                addFragment(R.id.framelayout_mains, fgxfFragment, fgxf_FRAGMENT);
            } else {
                isRestart = true;
                isRestart = false;
                getFragmentTransaction().show(fgxfFragment).commitAllowingStateLoss();
            }
        }
    }

    // 显示视烦
    private void showLiveFragment() {
        // Follows the same pattern as showFindFragment, for the dyej tab and its fragment.
        if (!dyejMains.isSelected()) {
            dyejMains.setSelected(true);
        }
        if (dyEjFragment == null) {
            dyEjFragment = new DyEjFragment();
            addFragment(R.id.framelayout_mains, dyEjFragment, dyej_FRAGMENT);
        } else {
            isRestart = true;
            isRestart = false;
            getFragmentTransaction().show(dyEjFragment).commitAllowingStateLoss();
        }
    }

    // 隐藏fragemnt
    private void hideAllFragment() {
        // Only fragments already created are hidden; null fields are skipped.
        if (fgxfFragment != null) {
            hideFragment(fgxfFragment);
        }
        if (dyEjFragment != null) {
            hideFragment(dyEjFragment);
        }
        if (djtFragment != null) {
            hideFragment(djtFragment);
        }
        if (yhzxFragment != null) {
            hideFragment(yhzxFragment);
        }

        // Selection is cleared on the tab bars so the show method that runs next can select just
        // one.
        if (fgxfMains.getVisibility() == View.VISIBLE)
            fgxfMains.setSelected(false);
        dyejMains.setSelected(false);
        djtMains.setSelected(false);
        yhzxMains.setSelected(false);
    }

    /**
     * Every tap plays a 200 ms bounce on its bar, even on the current tab. switchToFragment runs
     * only when the tapped tab differs from mCurrentIndex, so tapping the current tab changes no
     * fragment.
     */
    @OnClick({R.id.tab0_layout, R.id.tab1_layout,
            R.id.tab2_layout, R.id.tab3_layout,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab0_layout:
                YoYo.with(Techniques.BounceIn).duration(200).playOn(fgxfMains);
                if (!mCurrentIndex.equals(fgxf_FRAGMENT))
                    switchToFragment(fgxf_FRAGMENT);
                break;
            case R.id.tab1_layout:
                YoYo.with(Techniques.BounceIn).duration(200).playOn(dyejMains);
                if (!mCurrentIndex.equals(dyej_FRAGMENT))
                    switchToFragment(dyej_FRAGMENT);
                break;
            case R.id.tab2_layout:
                YoYo.with(Techniques.BounceIn).duration(200).playOn(djtMains);
                if (!mCurrentIndex.equals(djt_FRAGMENT))
                    switchToFragment(djt_FRAGMENT);
                break;
            case R.id.tab3_layout:
                YoYo.with(Techniques.BounceIn).duration(200).playOn(yhzxMains);
                if (!mCurrentIndex.equals(yhzx_FRAGMENT))
                    switchToFragment(yhzx_FRAGMENT);
                break;
        }
    }

    // 按两次退出
    private long mExitTime;

    /**
     * Back is always consumed here, and other keys go to the superclass. Example: mExitTime starts
     * at 0, so a first press at clock value t shows the hint and stores t; a press at t+1500
     * finishes, while one at t+2500 shows the hint again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves the current tab under 'mCurrentIndex', the key initByRestart reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentIndex", mCurrentIndex);
    }

    /**
     * Unregisters this activity from the default EventBus before teardown. The fragment list is
     * checked for null and empty before it is walked.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        List<Fragment> list = getBaseFragmentManager().getFragments();// 此为从其依附的activity中获取fragment表判断是否存在.
        if (list != null && list.size() > 0) {
            for (Fragment f : getBaseFragmentManager().getFragments())// 循环取出所有的fragment
            {
                getFragmentTransaction().remove(f);
            }
        }
        super.onDestroy();
    }

    /**
     * Request code for the permissions screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 0; // 请求码

    // 所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA

    };
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    /**
     * Only a REQUEST_CODE result of PERMISSIONS_DENIED closes the activity. Any other result
     * returns here, and onResume checks the permissions again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); // 拒绝时, 关闭页面, 缺少主要权限, 无法运行

        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish();
        }
    }

    // 启动应用的设置
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    /**
     * Because this runs on every resume, the permissions screen reopens each time the activity
     * comes back while any listed permission is still missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {

            startPermissionsActivity();
        }
    }
}
