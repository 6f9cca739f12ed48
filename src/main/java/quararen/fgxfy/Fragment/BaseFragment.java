/*
 * Subclasses supply a layout id and an afterView hook; onCreateView inflates without attaching to
 * the container, binds views, fills bundle and then runs both hooks, so the hooks can use bound
 * views and bundle. Helpers start activities and show toasts through the attached activity.
 */
package quararen.fgxfy.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import quararen.fgxfy.utils.ToastUtil;

/**
 * 碎片基类：onCreateView 里加载 getContentViewId()、ButterKnife 绑定，再 afterInject、afterView
 */
public abstract class BaseFragment extends Fragment {
    /** 所在的 Activity，onAttach 时赋值 */
    protected Activity act;
    /** getArguments()，没有时为空 Bundle */
    protected Bundle bundle;

    protected abstract int getContentViewId();

    protected abstract void afterView();

    protected void afterInject() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager adds the view to the container itself, so it is not attached here.
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        // Set before the hooks so subclasses can read arguments in afterInject and afterView.
        bundle = getArguments() != null ? getArguments() : new Bundle();
        afterInject();
        afterView();
        return view;
    }

    public Activity getMyActivity() {
        return act;
    }

    public void openActivity(Class<?> cls) {
        // Uses act, so it only works after onAttach.
        openActivity(act, cls, null);
    }

    public void openActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public void showShortToast(String msg) {
        ToastUtil.show(act, msg);
    }
}
