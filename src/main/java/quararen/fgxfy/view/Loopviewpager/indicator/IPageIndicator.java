package quararen.fgxfy.view.Loopviewpager.indicator;

import quararen.fgxfy.view.Loopviewpager.loopviewpager.AutoLoopViewPager;
import quararen.fgxfy.view.Loopviewpager.loopviewpager.LoopViewPager;

/**
 * A page indicator that follows an AutoLoopViewPager through its page change callbacks.
 */
public interface IPageIndicator extends LoopViewPager.OnPageChangeListener {

    public void setViewPager(AutoLoopViewPager view);

    public void notifyDataSetChanged();

    public void setCurrentItem(int item);
}
