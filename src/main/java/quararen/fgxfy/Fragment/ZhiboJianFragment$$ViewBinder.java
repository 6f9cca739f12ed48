/*
 * Binds the required list view and empty layout by id from the source into ZhiboJianFragment's
 * fields, and unbind sets both back to null. No click listener is attached here, since the
 * fragment registers its own listeners in afterView.
 */
package quararen.fgxfy.Fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import quararen.fgxfy.R;

public class ZhiboJianFragment$$ViewBinder<T extends ZhiboJianFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.emptyLayout = null;
  }
}
