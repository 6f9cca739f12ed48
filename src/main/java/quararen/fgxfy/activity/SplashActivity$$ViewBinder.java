/*
 * Wires SplashActivity's views. bind looks up the splash image and the skip text by id, stores
 * them in the activity's fields and routes clicks on the skip text to tv(). unbind clears both
 * fields.
 */
package quararen.fgxfy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_image, "field 'splash_image'");
    target.splash_image = finder.castView(view, R.id.splash_image, "field 'splash_image'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv' and method 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    // A debouncing listener drops rapid repeat clicks, so a double tap calls tv() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv();
      }
    });
  }

  @Override public void unbind(T target) {
    target.splash_image = null;
    target.tv = null;
  }
}
