/*
 * Binds the score detail screen's list and total-score text to the activity. bind finds both views
 * in the given source as required views and casts them into the fields, and unbind sets the same
 * fields back to null.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import quararen.fgxfy.R;
import quararen.fgxfy.view.HRecyclerView.recyclerview.HRecyclerView;

public class UserScoreDetailActivity$$ViewBinder<T extends UserScoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_total_score, "field 'tv_total_score'");
    target.tv_total_score = finder.castView(view, R.id.tv_total_score, "field 'tv_total_score'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tv_total_score = null;
  }
}
