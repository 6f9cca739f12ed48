/*
 * Binds DjtFragment's two indicators and its ViewPager by id, and sends debounced clicks on the
 * submit button to submit_btn.
 */
package quararen.fgxfy.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;

public class DjtFragment$$ViewBinder<T extends DjtFragment>
implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
    target.indicator1 = finder.castView(view, R.id.indicator1, "field 'indicator1'");
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
    // The button has no field; it is found only so the click handler can be attached to it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit_btn'");
    // DebouncingOnClickListener drops a click that comes straight after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit_btn();
      }
    });
  }

  /**
   * Clears the three fields only; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.indicator1 = null;
    target.viewpage = null;
  }
}
