/*
 * Binds ZaiXianLianXiActivity's pull-to-refresh list and title text view by id into the target's
 * fields; unbind() clears both.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import quararen.fgxfy.R;

public class ZaiXianLianXiActivity$$ViewBinder<T extends ZaiXianLianXiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is cast to PullToRefreshListView, so the layout view with this id must be of that
    // type.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.tv_title = null;
  }
}
