/*
 * Hosts a two-page pager of group fragments under a tabbed indicator with a tinted status bar, and
 * runs single-image picking for the second fragment. afterView sets up the status bar, adds one
 * indicator tab per string in the ql array, then builds the pager and attaches the indicator to
 * it. A PhotoClickEvent launches the image selector. The result is stored in mSelectPath and
 * passed to the WorkCommunicateFragment, and the stored path is offered as the default selection
 * the next time the selector opens.
 */
package quararen.fgxfy.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;

import quararen.fgxfy.Events.BaseEvent;
import quararen.fgxfy.Events.PhotoClickEvent;
import quararen.fgxfy.Events.VailGroupEvent;
import quararen.fgxfy.Fragment.WorkCommunicateFragment;
import quararen.fgxfy.Fragment.WorkGroupFragment;
import quararen.fgxfy.R;
import quararen.fgxfy.adapter.ViewPagerAdapter;
import quararen.fgxfy.utils.StringUtils;
import quararen.fgxfy.utils.SystemBarTintManager;
import quararen.fgxfy.utils.SystemUtils;
import quararen.fgxfy.view.PagerIndication.PagerIndicator;
import quararen.fgxfy.view.ZoomOutPageTransformer;

public class QunLiaoActivity extends BaseActivity {
    @Bind(R.id.indicator)
    protected PagerIndicator indicator;

    @Bind(R.id.viewpage)
    protected ViewPager viewpage;

    protected ImageView iv_qunliao;

    public ViewPagerAdapter viewPagerAdapter;

    /**
     * Request code that ties the selector's result back to onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;

    private ArrayList<String> mSelectPath;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_ql;
    }

    @OnClick(R.id.iv_qunliao)
    protected void iv_qunliao() {
        openActivity(JianLiQunLiaoActivity.class);
    }

    @Override
    protected void afterView() {
        TheStatusBar();
        initIndicator();
        initFragment();
    }

    private void initIndicator() {
        String[] titles = StringUtils.getArrayStr(act, R.array.ql);
        for (String title : titles) {
            indicator.addIndicator(title);
        }
    }
    /**
     * Kept as a field so that onActivityResult can hand the chosen image to it.
     */
    WorkCommunicateFragment workCommunicateFragment ;
    private void initFragment() {
        WorkGroupFragment workGroupFragment = new WorkGroupFragment();
        workCommunicateFragment = new WorkCommunicateFragment();

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragments(workGroupFragment);
        viewPagerAdapter.addFragments(workCommunicateFragment);

        viewpage.setAdapter(viewPagerAdapter);
        viewpage.setPageTransformer(true, new ZoomOutPageTransformer());
        // A limit of 2 keeps both pages alive while off screen, so neither fragment is rebuilt on
        // a swipe.
        viewpage.setOffscreenPageLimit(2);

        indicator.setViewpager(viewpage);

    }
    private void TheStatusBar(){
        // Tinting needs KitKat or later; the translucent status call below runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.main_red);//通知栏所需颜色
        }
        SystemUtils.getInstance().setTranslucentStatus(act, true);
    }
    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        if (event instanceof VailGroupEvent) {
            VailGroupEvent vailGroupEvent = (VailGroupEvent )event;

        }
        if (event instanceof PhotoClickEvent){
            Intent intent = new Intent(act, MultiImageSelectorActivity.class);
            // 是否显示拍摄图片
            intent.putExtra("show_camera", true);
            // 最大可选择图片数量
            intent.putExtra("max_select_count", 1);
            // 选择模式
            intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
            // 默认选择
            if(mSelectPath != null && mSelectPath.size()>0){
                intent.putExtra("default_list", mSelectPath);
            }
            startActivityForResult(intent, REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful selector result is used; a cancel leaves mSelectPath as it was.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // 获取选择图片
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (workCommunicateFragment!=null){
                    workCommunicateFragment.up_photo(mSelectPath);
                }
            }
        }
    }
}
