/*
 * Connects JiaoDianXinWenActivity's three view fields to its layout: bind looks up the list, the
 * empty-state layout and the title by id in source, casts each view to its field's type and stores
 * it on target, and unbind clears the same three fields.
 */
package quararen.fgxfy.activity;

import android.view.View;

import butterknife.ButterKnife;

import quararen.fgxfy.R;

public class JiaoDianXinWenActivity$$ViewBinder<T extends JiaoDianXinWenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, so bind needs all three views in
    // the layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.emptyLayout = null;
    target.tv_title = null;
  }
}
