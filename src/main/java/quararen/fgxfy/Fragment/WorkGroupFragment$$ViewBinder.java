/*
 * Binds WorkGroupFragment's list, search icon and empty layout by id from the source, and routes
 * clicks on the search icon to the fragment's iv_search method. Each lookup is required, so a
 * missing id makes the bind fail. unbind sets the same three fields back to null, and the fragment
 * then drops its references to the views.
 */
package quararen.fgxfy.Fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;

public class WorkGroupFragment$$ViewBinder<T extends WorkGroupFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so rapid taps
    // call iv_search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_search();
      }
    });
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.iv_search = null;
    target.emptyLayout = null;
  }
}
