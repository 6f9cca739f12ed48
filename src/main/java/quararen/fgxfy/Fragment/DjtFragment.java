/*
 * Sets up four child pages in a ViewPager with two indicators. One indicator is filled with titles
 * from a string array; the other is a styled tab strip. afterView sets the adapter on the pager in
 * initFragment before indicator1.setViewPager, so the tab strip is attached to a pager that
 * already has its pages. The submit button only shows a toast saying the feature is not enabled.
 */
package quararen.fgxfy.Fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import quararen.fgxfy.R;
import quararen.fgxfy.adapter.ViewPagerAdapter;
import quararen.fgxfy.base.App;
import quararen.fgxfy.dialog.CenterToast;
import quararen.fgxfy.utils.CommonUtils;
import quararen.fgxfy.utils.StringUtils;
import quararen.fgxfy.view.PagerIndication.PagerIndicator;
import quararen.fgxfy.view.TabPageIndicator;
import quararen.fgxfy.view.ZoomOutPageTransformer;

public class DjtFragment extends BaseFragment {

    @Bind(R.id.indicator)
    protected PagerIndicator indicator;
    @Bind(R.id.viewpage)
    protected ViewPager viewpage;
    public ViewPagerAdapter viewPagerAdapter;
    @Bind(R.id.indicator1)
    protected TabPageIndicator indicator1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_djt;
    }

    @Override
    protected void afterView() {
        // The titles must be added before initFragment attaches this indicator to the pager.
        initIndicator();
        initFragment();
        // The adapter has been set by initFragment at this point.
        indicator1.setViewPager(viewpage);
        setTabPagerIndicator();
    }

    private void setTabPagerIndicator() {
        indicator1.setIndicatorMode(
                TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_NOSAME);
        // Colors are parsed from hex strings, and sizes go from dip and sp to pixels with the app
        // context.
        indicator1.setDividerColor(Color.parseColor("#00bbcf"));
        indicator1.setDividerPadding(CommonUtils.dip2px(App.getContext(),10));
        indicator1.setIndicatorColor(Color.parseColor("#f83228"));
        indicator1.setTextColorSelected(Color.parseColor("#f83228"));
        indicator1.setTextColor(Color.parseColor("#000000"));
        indicator1.setTextSize(CommonUtils.sp2px(App.getContext(), 16));
    }


    @OnClick(R.id.submit_btn)
    public void submit_btn() {
        CenterToast.showToast(getContext(), "该功能暂不开启");
    }

    private void initIndicator() {
        // Each title adds one indicator entry, in array order, and the entries should line up with
        // the four pages below.
        String[] titles = StringUtils.getArrayStr(getActivity(), R.array.djt_title);
        for (String str : titles) {
            indicator.addIndicator(str);
        }
    }

    private void initFragment() {
        JiangXiSuoFragment jiangXiSuoFragment = new JiangXiSuoFragment();
        WeiKeTangFragment weiKeTangFragment = new WeiKeTangFragment();
        ZhiBoJianCurrentFragment zhiBoJianCurrentFragment = new ZhiBoJianCurrentFragment();
        TouPiaoFragment touPiaoFragment = new TouPiaoFragment();
        // Uses the child fragment manager, so the pages belong to this fragment and not to the
        // activity.
        viewPagerAdapter = new ViewPagerAdapter(
                getChildFragmentManager());
        // Page order is lecture, micro class, live room, then vote.
        viewPagerAdapter.addFragments(jiangXiSuoFragment);
        viewPagerAdapter.addFragments(weiKeTangFragment);
        viewPagerAdapter.addFragments(zhiBoJianCurrentFragment);
        viewPagerAdapter.addFragments(touPiaoFragment);
        viewpage.setAdapter(viewPagerAdapter);
        viewpage.setPageTransformer(true, new ZoomOutPageTransformer());
        // With a limit of 3 on each side, all four pages stay in memory while this fragment is
        // shown.
        viewpage.setOffscreenPageLimit(3);
        indicator.setViewpager(viewpage);
    }
}
