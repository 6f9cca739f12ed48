/*
 * Wires a MyPingLunActivity's views to its fields. bind looks up the list, the empty-state layout
 * and the title by resource id, and fails with the quoted field name if a view is missing or has
 * the wrong type. unbind nulls the same three fields.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import quararen.fgxfy.R;
import quararen.fgxfy.view.EmptyLayout;

public class MyPingLunActivity$$ViewBinder<T extends MyPingLunActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Clears only the activity's references; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyLayout = null;
    target.tv_title = null;
  }
}
