/*
 * Shows five meeting channels as pages of a ViewPager, each page a DangKeFragment given its
 * channel id, under a PagerIndicator whose labels come from a string array. afterView adds the
 * labels before linking the indicator to the pager. The add button reads the indicator's current
 * position, puts the matching channel name and id into the shared bundle and opens
 * AddArticleActivity.
 */
package quararen.fgxfy.activity;

import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import quararen.fgxfy.Fragment.DangKeFragment;
import quararen.fgxfy.R;
import quararen.fgxfy.adapter.ViewPagerAdapter;
import quararen.fgxfy.utils.StringUtils;
import quararen.fgxfy.view.PagerIndication.PagerIndicator;
import quararen.fgxfy.view.ZoomOutPageTransformer;

public class BranchTaskActivity extends BaseActivity {


    @Bind(R.id.indicator)
    protected PagerIndicator indicator;
    @Bind(R.id.viewpage)
    protected ViewPager viewpage;
    public ViewPagerAdapter viewPagerAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task;
    }

    @Override
    protected void afterView() {
        initIndicator();
        initFragment();
    }

    private void initIndicator() {
        for (String str : StringUtils.getArrayStr(act, R.array.tast_partment)) {
            indicator.addIndicator(str);
        }
    }

    @OnClick(R.id.tv_add)
    public void tv_add() {
        // Positions 0 to 4 map to ids 19, 20, 21, 22 and 26, the same order as the pages in
        // initFragment; any other position sends an empty id and leaves channel_name as the bundle
        // already held it.
        int currentPos = indicator.getPostion();
        String channeal_id = "";
        if (currentPos == 0) {
            bundle.putString("channel_name", "党   课");
            channeal_id = "19";
        }else if (currentPos == 1) {
            bundle.putString("channel_name", "支委会");
            channeal_id = "20";
        }else if (currentPos == 2) {
            bundle.putString("channel_name", "党员大会");
            channeal_id = "21";
        }else if (currentPos == 3) {
            bundle.putString("channel_name", "党小组会");
            channeal_id = "22";
        }else if (currentPos == 4) {
            bundle.putString("channel_name", "党日活动");
            channeal_id = "26";
        }
        bundle.putString("channeal_id",channeal_id);
        // pid is never put here, so AddArticleActivity reads it as 0 unless the bundle already
        // carries one.
        openActivity(act, AddArticleActivity.class, bundle);
    }

    private void initFragment() {
        DangKeFragment dankeFragmeng = new DangKeFragment();
        dankeFragmeng.setChannel_id("19");
        DangKeFragment zhiweihuiFragment = new DangKeFragment();
        zhiweihuiFragment.setChannel_id("20");
        DangKeFragment dangyuandahuiFragment = new DangKeFragment();
        dangyuandahuiFragment.setChannel_id("21");
        DangKeFragment dangxiaozuFragment = new DangKeFragment();
        dangxiaozuFragment.setChannel_id("22");
        DangKeFragment dangriFragment = new DangKeFragment();
        dangriFragment.setChannel_id("26");
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragments(dankeFragmeng);
        viewPagerAdapter.addFragments(zhiweihuiFragment);
        viewPagerAdapter.addFragments(dangyuandahuiFragment);
        viewPagerAdapter.addFragments(dangxiaozuFragment);
        viewPagerAdapter.addFragments(dangriFragment);
        viewpage.setAdapter(viewPagerAdapter);
        viewpage.setPageTransformer(true, new ZoomOutPageTransformer());
        // With five pages, a limit of 5 keeps every other page alive from any position, so
        // switching tabs does not rebuild fragments.
        viewpage.setOffscreenPageLimit(5);
        indicator.setViewpager(viewpage);
    }
}
