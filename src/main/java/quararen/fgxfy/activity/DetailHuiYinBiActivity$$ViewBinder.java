/*
 * Binds the six views that DetailHuiYinBiActivity fills from a single detail record, and releases
 * them again. bind looks up each id with findRequiredView, so if any id is missing from the layout
 * it fails at bind time instead of leaving a field null. castView then casts each view to the
 * field's declared type, a TextView or GridView. unbind nulls the same six fields so the activity
 * stops holding its views.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import quararen.fgxfy.R;

public class DetailHuiYinBiActivity$$ViewBinder<T extends quararen.fgxfy.activity.DetailHuiYinBiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error raised when the id is absent or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tv_data'");
    target.tv_data = finder.castView(view, R.id.tv_data, "field 'tv_data'");
    view = finder.findRequiredView(source, R.id.tv_miaoshu, "field 'tv_miaoshu'");
    target.tv_miaoshu = finder.castView(view, R.id.tv_miaoshu, "field 'tv_miaoshu'");
    view = finder.findRequiredView(source, R.id.tv_fankui, "field 'tv_fankui'");
    target.tv_fankui = finder.castView(view, R.id.tv_fankui, "field 'tv_fankui'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_username = null;
    target.tv_data = null;
    target.tv_miaoshu = null;
    target.tv_fankui = null;
    target.gridview = null;
  }
}
