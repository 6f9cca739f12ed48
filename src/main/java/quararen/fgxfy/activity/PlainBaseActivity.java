package quararen.fgxfy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quararen.yum.base.Anti_hijackingUtils;

import butterknife.ButterKnife;

/**
 * 启动页、网页页的基类：与 BaseActivity 相同的钩子，不接收事件
 */
public abstract class PlainBaseActivity extends FragmentActivity {
    /** 构造时即赋值 */
    protected Activity act = this;
    /** 启动参数，没有时为空 Bundle */
    protected Bundle bundle;
    protected Bundle curInstanceState;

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
        afterInject();
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        afterView();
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

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
