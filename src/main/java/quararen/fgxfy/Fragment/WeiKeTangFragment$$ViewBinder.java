/*
 * Connects the fragment's listview and emptyLayout fields to views found by id in the source. bind
 * finds each required view and casts it to its field's type, and unbind nulls both fields.
 */
package quararen.fgxfy.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import quararen.fgxfy.R;

public class WeiKeTangFragment$$ViewBinder<T extends WeiKeTangFragment> implements ButterKnife.ViewBinder<T> {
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
