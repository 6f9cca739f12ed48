/*
 * Connects MainActivity's layout to its fields. bind looks up the content frame and four tab bars
 * by id and stores each one in the target's field. It also routes clicks on each of the four tabs
 * to the target's onClick through a debouncing listener. unbind clears the same five fields, so
 * the activity stops holding those views.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;
import quararen.fgxfy.view.TabBar_Mains;

public class MainActivity$$ViewBinder<T extends quararen.fgxfy.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source, so every id here must exist in the
    // inflated layout. The quoted text only names the field for that failure message.
    view = finder.findRequiredView(source, R.id.framelayout_mains, "field 'sFramelayoutMains'");
    target.sFramelayoutMains = finder.castView(view, R.id.framelayout_mains, "field 'sFramelayoutMains'");
    view = finder.findRequiredView(source, R.id.tab0_layout, "field 'fgxfMains' and method 'onClick'");
    target.fgxfMains = finder.castView(view, R.id.tab0_layout, "field 'fgxfMains'");
    // The debouncing listener passes on only the first of rapid repeated taps. The tapped view
    // goes to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab1_layout, "field 'dyejMains' and method 'onClick'");
    target.dyejMains = finder.castView(view, R.id.tab1_layout, "field 'dyejMains'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2_layout, "field 'djtMains' and method 'onClick'");
    target.djtMains = finder.castView(view, R.id.tab2_layout, "field 'djtMains'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3_layout, "field 'yhzxMains' and method 'onClick'");
    target.yhzxMains = finder.castView(view, R.id.tab3_layout, "field 'yhzxMains'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.sFramelayoutMains = null;
    target.fgxfMains = null;
    target.dyejMains = null;
    target.djtMains = null;
    target.yhzxMains = null;
  }
}
