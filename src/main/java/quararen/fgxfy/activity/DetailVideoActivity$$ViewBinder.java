/*
 * Binds the comment input, the bottom bar, the content layout and the list of DetailVideoActivity
 * by resource id, and nulls them on unbind. Each view is required, so a layout missing any of
 * these ids fails when bind runs. castView casts each view to its field type.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import quararen.fgxfy.R;

public class DetailVideoActivity$$ViewBinder<T extends quararen.fgxfy.activity.DetailVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pinglun, "field 'et_pinglun'");
    target.et_pinglun = finder.castView(view, R.id.et_pinglun, "field 'et_pinglun'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    // ll_content and rl_bottom are the two layouts the activity hands to its soft-keyboard helper.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.et_pinglun = null;
    target.rl_bottom = null;
    target.ll_content = null;
    target.listview = null;
  }
}
