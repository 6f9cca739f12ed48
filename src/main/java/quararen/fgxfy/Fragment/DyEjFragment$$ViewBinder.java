/*
 * Binds the fragment's pull-to-refresh list and empty-state layout from the inflated view, and
 * routes clicks on the submit button to the fragment's submit_btn handler. unbind clears the two
 * view fields again, so the fragment must not use them after that call.
 */
package quararen.fgxfy.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;

// Generated code from Butter Knife. Do not modify!
public class DyEjFragment$$ViewBinder<T extends quararen.fgxfy.Fragment.DyEjFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the source view, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit_btn'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid double taps call submit_btn once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit_btn();
        }
      });
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.emptyLayout = null;
  }
}
