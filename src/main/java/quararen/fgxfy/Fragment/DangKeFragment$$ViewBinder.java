/*
 * Binds the DangKeFragment view fields to their views by id when the fragment is bound, and sets
 * the same fields back to null on unbind.
 */
package quararen.fgxfy.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import quararen.fgxfy.R;

public class DangKeFragment$$ViewBinder<T extends DangKeFragment>
implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView turns the view
    // into the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.tv_unfinish, "field 'tv_unfinish'");
    target.tv_unfinish = finder.castView(view, R.id.tv_unfinish, "field 'tv_unfinish'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  /**
   * Clears only these fields, so the fragment must not touch these views after unbind.
   */
  @Override public void unbind(T target) {
    target.tv_total = null;
    target.tv_finish = null;
    target.tv_unfinish = null;
    target.listview = null;
    target.emptyLayout = null;
  }
}
