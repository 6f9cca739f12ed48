/*
 * Binds the avatar image and the three text views of DetailPartyMenberActivity by resource id, and
 * nulls them on unbind. findRequiredView makes a missing id fail at bind time, and castView casts
 * each view to the field's type.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import quararen.fgxfy.R;

public class DetailPartyMenberActivity$$ViewBinder<T extends quararen.fgxfy.activity.DetailPartyMenberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_thumb receives the avatar loaded by the activity, and the other three fields receive
    // text.
    view = finder.findRequiredView(source, R.id.iv_thumb, "field 'iv_thumb'");
    target.iv_thumb = finder.castView(view, R.id.iv_thumb, "field 'iv_thumb'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    view = finder.findRequiredView(source, R.id.tv_branch, "field 'tv_branch'");
    target.tv_branch = finder.castView(view, R.id.tv_branch, "field 'tv_branch'");
  }

  @Override public void unbind(T target) {
    target.iv_thumb = null;
    target.tv_name = null;
    target.tv_no = null;
    target.tv_branch = null;
  }
}
