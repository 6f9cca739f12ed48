/*
 * Connects RankingActivity's list, empty-state layout and title fields to their views, and
 * releases them again. bind looks up each id in source, casts the view to the field's type and
 * stores it on the target. unbind sets the same three fields back to null.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import quararen.fgxfy.R;
import quararen.fgxfy.view.EmptyLayout;

public class RankingActivity$$ViewBinder<T extends quararen.fgxfy.activity.RankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not found in source,
    // so a layout without this id cannot be bound.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.<PullToRefreshListView>castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.<EmptyLayout>castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.emptyLayout = null;
    target.tv_title = null;
  }
}
