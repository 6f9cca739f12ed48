/*
 * Receives the scroll, selection and scroll-state events that PagerIndicator forwards from its own
 * page-change callbacks.
 */
package quararen.fgxfy.view.PagerIndication;

public interface PagerIndicatorListener {
    void onPageScrolled(int position,
                            float positionOffset,
                            int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);
}
