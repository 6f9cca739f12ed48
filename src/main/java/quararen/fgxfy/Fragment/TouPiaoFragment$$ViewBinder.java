/*
 * Connects the fragment's listView field to the view with id listview: bind finds the required
 * view and casts it to the field's type, and unbind clears the field.
 */
package quararen.fgxfy.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import quararen.fgxfy.R;

public class TouPiaoFragment$$ViewBinder<T extends TouPiaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
