/*
 * Binds MessageNoticeActivity's list, empty-state layout and title text to its fields, each as a
 * required view, and unbind sets all three back to null. No click handlers are attached here; the
 * activity sets its own listeners on the list after binding.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import quararen.fgxfy.R;
import quararen.fgxfy.view.EmptyLayout;

public class MessageNoticeActivity$$ViewBinder<T extends quararen.fgxfy.activity.MessageNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyLayout = null;
    target.tv_title = null;
  }
}
