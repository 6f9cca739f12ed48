/*
 * Wires UpdatePswActivity's three password fields by id into the activity and routes clicks on the
 * ib_login view to ib_login(). That button is not kept in a field, so unbind clears only the three
 * fields.
 */
package quararen.fgxfy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;

public class UpdatePswActivity$$ViewBinder<T extends UpdatePswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old, "field 'et_old'");
    target.et_old = finder.castView(view, R.id.et_old, "field 'et_old'");
    view = finder.findRequiredView(source, R.id.et_new, "field 'et_new'");
    target.et_new = finder.castView(view, R.id.et_new, "field 'et_new'");
    view = finder.findRequiredView(source, R.id.et_confirm, "field 'et_confirm'");
    target.et_confirm = finder.castView(view, R.id.et_confirm, "field 'et_confirm'");
    view = finder.findRequiredView(source, R.id.ib_login, "method 'ib_login'");
    // The debouncing listener drops rapid repeat taps, which keeps a single tap from starting more
    // than one update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ib_login();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_old = null;
    target.et_new = null;
    target.et_confirm = null;
  }
}
