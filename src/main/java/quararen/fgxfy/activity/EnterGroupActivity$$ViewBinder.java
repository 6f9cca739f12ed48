/*
 * Binds the password field and the enter button of EnterGroupActivity and routes clicks on the
 * button to its iv_enter method. unbind clears both fields. The listener stays attached to the
 * view.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;
import quararen.fgxfy.view.ClearEditTextView;

public class EnterGroupActivity$$ViewBinder<T extends quararen.fgxfy.activity.EnterGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.iv_enter, "field 'iv_enter' and method 'iv_enter'");
    target.iv_enter = finder.castView(view, R.id.iv_enter, "field 'iv_enter'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls target.iv_enter only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.iv_enter();
        }
      });
  }

  @Override public void unbind(T target) {
    target.et_pwd = null;
    target.iv_enter = null;
  }
}
