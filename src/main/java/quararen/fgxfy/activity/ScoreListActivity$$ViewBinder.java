/*
 * Connects ScoreListActivity's recycler view, refresh layout and footer fields to their views, and
 * clears them again. bind resolves each id in source, casts the view and stores it on the target.
 * unbind nulls the same three fields, after which the activity's refresh and list code cannot use
 * them.
 */
package quararen.fgxfy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import quararen.fgxfy.R;

public class ScoreListActivity$$ViewBinder<T extends quararen.fgxfy.activity.ScoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    // The refreshLayout view is stored through the RefreshLayout interface type, which
    // ScoreListActivity uses for its listeners and its finish calls.
    target.mRefreshLayout = finder.<RefreshLayout>castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.<ClassicsFooter>castView(view, R.id.footer, "field 'footer'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.footer = null;
  }
}
