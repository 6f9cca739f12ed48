/*
 * Connects a QunLiaoActivity to its layout. bind fills the pager indicator and view pager fields
 * and routes clicks on the iv_qunliao view to the method of that name, through a debouncing
 * listener that drops rapid repeat clicks. unbind clears the two fields but leaves the click
 * listener on the view.
 */
package quararen.fgxfy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;
import quararen.fgxfy.view.PagerIndication.PagerIndicator;

public class QunLiaoActivity$$ViewBinder<T extends QunLiaoActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
    view = finder.findRequiredView(source, R.id.iv_qunliao, "method 'iv_qunliao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_qunliao();
      }
    });
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewpage = null;
  }
}
