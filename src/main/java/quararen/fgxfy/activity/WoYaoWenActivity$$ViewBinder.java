/*
 * Binds WoYaoWenActivity's views by id. bind() looks up each required view in source and casts it
 * into the matching field of the target. It wires the submit and add-photo views to the activity's
 * submit_btn() and iv_add_photo() through click listeners. unbind() nulls the six view fields.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;
import quararen.fgxfy.view.ClearEditTextView;

public class WoYaoWenActivity$$ViewBinder<T extends WoYaoWenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field or method in the error that ButterKnife raises when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.ed_content, "field 'ed_content'");
    target.ed_content = finder.castView(view, R.id.ed_content, "field 'ed_content'");
    view = finder.findRequiredView(source, R.id.rg_isOpen, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_isOpen, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_check, "field 'rb_check'");
    target.rb_check = finder.castView(view, R.id.rb_check, "field 'rb_check'");
    view = finder.findRequiredView(source, R.id.rb_uncheck, "field 'rb_uncheck'");
    target.rb_uncheck = finder.castView(view, R.id.rb_uncheck, "field 'rb_uncheck'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    // Views that only take clicks are not stored on the target; after this the view holds the
    // target only through its listener.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit_btn'");
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // moved on from the first, so a double tap calls submit_btn() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_photo, "method 'iv_add_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.iv_add_photo();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind() stay on their views.
   */
  @Override public void unbind(T target) {
    target.gridview = null;
    target.ed_content = null;
    target.radioGroup = null;
    target.rb_check = null;
    target.rb_uncheck = null;
    target.et_title = null;
  }
}
