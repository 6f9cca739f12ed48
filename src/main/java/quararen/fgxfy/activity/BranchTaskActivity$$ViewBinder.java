/*
 * Connects BranchTaskActivity's indicator and pager fields to its layout by id and routes
 * debounced clicks on tv_add to tv_add(); unbind clears both fields but leaves the listener on its
 * view.
 */
package quararen.fgxfy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;

public class BranchTaskActivity$$ViewBinder<T extends BranchTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
    view = finder.findRequiredView(source, R.id.tv_add, "method 'tv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_add();
      }
    });
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewpage = null;
  }
}
