/*
 * Loops a pager over a real adapter by wrapping it. For more than one real page, the wrapper
 * reports real * 1000 pages and maps each position back with position % real, so every real page
 * appears once per block. setAdapter starts on the first page of the middle block, with 500 blocks
 * before it. A single inner listener turns pager positions into real ones before passing them to
 * the one loop listener.
 */
package quararen.fgxfy.view.Loopviewpager.loopviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A ViewPager that loops over its adapter: the adapter given to setAdapter is wrapped in one with
 * many copies of its pages, and the pager starts in the middle, so it can be swiped (or
 * auto-scrolled) on past the last page. Listeners set with setOnLoopPageChangeListener get real
 * positions.
 */
public class LoopViewPager extends ViewPager {

    /**
     * Page callbacks with positions of the real adapter.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Copies of the real pages; the pager starts in the middle copy. */
    private static final int LOOP_COPIES = 1000;

    private OnPageChangeListener loopListener;

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (loopListener != null && getRealCount() > 0) {
                    // Positions are taken modulo the real count, e.g. with 4 real pages, pager
                    // position 2001 is reported as 1. The check skips the call when there are no
                    // real pages.
                    loopListener.onPageScrolled(position % getRealCount(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (loopListener != null && getRealCount() > 0) {
                    loopListener.onPageSelected(position % getRealCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (loopListener != null) {
                    loopListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setOnLoopPageChangeListener(OnPageChangeListener listener) {
        loopListener = listener;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        LoopPagerAdapter loopAdapter = new LoopPagerAdapter(adapter);
        super.setAdapter(loopAdapter);
        int real = adapter.getCount();
        if (real > 1) {
            // real * 500 is a multiple of real, so the pager starts on real page 0, e.g. page 2000
            // of 4000 for 4 real pages. With one page there is no loop, and the pager stays at 0.
            super.setCurrentItem(real * (LOOP_COPIES / 2), false);
        }
    }

    public int getRealCount() {
        PagerAdapter adapter = getAdapter();
        // Zero when no adapter is set, since only the wrapper answers with a real count.
        return adapter instanceof IRealAdapter ? ((IRealAdapter) adapter).getRealCount() : 0;
    }

    /** The current page as a position of the real adapter. */
    public int getRealCurrentItem() {
        int real = getRealCount();
        return real > 0 ? getCurrentItem() % real : 0;
    }

    private static class LoopPagerAdapter extends PagerAdapter implements IRealAdapter {
        private final PagerAdapter realAdapter;

        LoopPagerAdapter(PagerAdapter realAdapter) {
            this.realAdapter = realAdapter;
        }

        @Override
        public int getRealCount() {
            return realAdapter.getCount();
        }

        @Override
        public int getCount() {
            int real = realAdapter.getCount();
            // One or zero real pages are shown as they are, without copies, so a single page
            // cannot be swiped past.
            return real > 1 ? real * LOOP_COPIES : real;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Many pager positions map to the same real position, so the real adapter can be asked
            // for one position more than once at a time. For example, with 2 real pages, pager
            // positions 1 and 3 both ask for real page 1.
            return realAdapter.instantiateItem(container, position % getRealCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            realAdapter.destroyItem(container, position % getRealCount(), object);
        }

        @Override
        public boolean isViewFromObject(android.view.View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return realAdapter.getItemPosition(object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            realAdapter.finishUpdate(container);
        }
    }
}
