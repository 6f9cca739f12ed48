/*
 * Connects the fragment's listview and emptyLayout fields to views found by id in the source. bind
 * looks up each required view, casts it to the field's type and assigns it, and unbind sets both
 * fields back to null.
 */
package quararen.fgxfy.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import quararen.fgxfy.R;

public class JiangXiSuoFragment$$ViewBinder<T extends JiangXiSuoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
