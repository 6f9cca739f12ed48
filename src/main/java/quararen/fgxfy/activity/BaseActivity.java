/*
 * Activity base: onCreate fills a never-null bundle, registers with EventBus and runs the subclass
 * hooks around setContentView; onDestroy unregisters. It also offers helpers to start activities,
 * add or hide fragments, tint the status bar and show or hide one shared wait dialog from any
 * thread.
 */
package quararen.fgxfy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quararen.yum.base.Anti_hijackingUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import quararen.fgxfy.Events.BaseEvent;
import quararen.fgxfy.dialog.NormalProBarDialog;
import quararen.fgxfy.utils.SystemBarTintManager;

/**
 * 界面基类：onCreate 里依次 afterInject、setContentView(getContentViewId())、ButterKnife 绑定、afterView
 */
public abstract class BaseActivity extends FragmentActivity {
    /** 构造时即赋值，子类字段初始化时也可用 */
    protected Activity act = this;
    /** 启动参数，没有时为空 Bundle */
    protected Bundle bundle;
    /**
     * The saved state passed to onCreate, kept for subclasses.
     */
    protected Bundle curInstanceState;
    /**
     * Created lazily by showWaitDialog and reused for every later show and hide.
     */
    private NormalProBarDialog waitDialog;

    protected abstract int getContentViewId();

    protected abstract void afterView();

    protected void afterInject() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        curInstanceState = savedInstanceState;
        // EventBus rejects classes without subscriber methods; the empty onEvent below gives every
        // subclass at least one.
        EventBus.getDefault().register(this);
        // afterInject runs before setContentView, so views are not available to it yet.
        afterInject();
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        afterView();
    }

    /**
     * Empty on purpose; subclasses override it to handle their events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        Anti_hijackingUtils.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Anti_hijackingUtils.getinstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registered, so an extra call does not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void openActivity(Class<?> cls) {
        openActivity(this, cls, null);
    }

    public void openActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public FragmentManager getBaseFragmentManager() {
        return getSupportFragmentManager();
    }

    public FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        // commitAllowingStateLoss still commits after state is saved, at the cost of the change
        // being lost if the activity is restored.
        getFragmentTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        getFragmentTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /** 可在子线程调用 */
    public void showWaitDialog() {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so this works from
        // worker threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitDialog == null) {
                    waitDialog = new NormalProBarDialog(act);
                }
                // Not shown while finishing, and never shown twice.
                if (!isFinishing() && !waitDialog.isShowing()) {
                    waitDialog.show();
                }
            }
        });
    }

    /** 可在子线程调用 */
    public void hideWaitDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }
        });
    }

    /** 状态栏颜色 */
    public void openStatusColors(int colorRes) {
        // A new tint manager is made on each call.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(colorRes);
    }
}
