/*
 * Wires UserFeedBackActivity. bind looks up the photo grid and the content field by id into the
 * activity, and attaches click handlers for the submit button and the add-photo view, which are
 * not kept as fields. unbind clears the two fields.
 */
package quararen.fgxfy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;

public class UserFeedBackActivity$$ViewBinder<T extends UserFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.ed_content, "field 'ed_content'");
    target.ed_content = finder.castView(view, R.id.ed_content, "field 'ed_content'");
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit_btn'");
    // Each handler is a debouncing listener, so a quick double tap yields one call to the target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_photo, "method 'iv_add_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_add_photo();
      }
    });
  }

  @Override public void unbind(T target) {
    target.gridview = null;
    target.ed_content = null;
  }
}
