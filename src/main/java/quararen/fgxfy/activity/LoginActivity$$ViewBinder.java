/*
 * Binds LoginActivity's annotated fields to views found by id in the given source and attaches
 * click listeners that call the activity's handlers, then nulls the same five fields on unbind.
 * bind must run before the activity reads the fields, and unbind drops every view reference it
 * set.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;
import quararen.fgxfy.view.ClearEditTextView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source; the description string names the
    // field and method for that failure message.
    view = finder.findRequiredView(source, R.id.ib_login, "field 'ibLogin' and method 'ib_login'");
    target.ibLogin = finder.castView(view, R.id.ib_login, "field 'ibLogin'");
    // Butterknife's debouncing listener drops rapid repeat taps, so ib_login is not started twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_login();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_parrent, "field 'rlParrent'");
    target.rlParrent = finder.castView(view, R.id.rl_parrent, "field 'rlParrent'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'et_id'");
    target.et_id = finder.castView(view, R.id.et_id, "field 'et_id'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.iv_moreAcount, "field 'iv_moreAcount' and method 'iv_moreAcount'");
    target.iv_moreAcount = finder.castView(view, R.id.iv_moreAcount, "field 'iv_moreAcount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_moreAcount();
      }
    });
  }

  /**
   * Clears every field bind assigned so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ibLogin = null;
    target.rlParrent = null;
    target.et_id = null;
    target.et_pwd = null;
    target.iv_moreAcount = null;
  }
}
