/*
 * Binds the required list view by id from the source into ZaiXianCeShiFragment's listview field;
 * unbind sets that field back to null.
 */
package quararen.fgxfy.Fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import quararen.fgxfy.R;

public class ZaiXianCeShiFragment$$ViewBinder<T extends ZaiXianCeShiFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
