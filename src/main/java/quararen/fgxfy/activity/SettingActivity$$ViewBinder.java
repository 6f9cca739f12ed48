/*
 * Wires SettingActivity's two text fields and its two clickable rows. bind stores the version and
 * size labels on the target and attaches click listeners that call updatePsw and rl_textSize.
 * unbind clears only the two text fields and leaves the listeners on their views.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_verson, "field 'tv_verson'");
    target.tv_verson = finder.<TextView>castView(view, R.id.tv_verson, "field 'tv_verson'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.<TextView>castView(view, R.id.tv_size, "field 'tv_size'");
    view = finder.findRequiredView(source, R.id.updatePsw, "method 'updatePsw'");
    // DebouncingOnClickListener ignores a click that follows too closely after an accepted one, so
    // a fast double tap calls updatePsw only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.updatePsw();
      }
    });
    // This row opens the font-size dialog through rl_textSize.
    view = finder.findRequiredView(source, R.id.rl_textSize, "method 'rl_textSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rl_textSize();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_verson = null;
    target.tv_size = null;
  }
}
