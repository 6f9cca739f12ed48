/*
 * Connects FgxfFragment's list, empty layout and submit button to the inflated layout. bind looks
 * each view up by id and fails if one is missing, then routes button taps to submit_btn; unbind
 * clears the two view fields.
 */
package quararen.fgxfy.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;

public class FgxfFragment$$ViewBinder<T extends FgxfFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit_btn'");
    // The debouncing listener drops taps that arrive before the previous one is handled, so rapid
    // taps call submit_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit_btn();
      }
    });
  }

  /**
   * The button keeps its click listener; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.emptyLayout = null;
  }
}
