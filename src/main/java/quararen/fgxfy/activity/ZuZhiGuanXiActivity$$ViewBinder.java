/*
 * Copies the four views of the ZuZhiGuanXiActivity layout into that activity's fields, and clears
 * them again. bind finds each view by id through the Finder, which fails using the field
 * description if the view is missing, and then casts it to the field's type. unbind sets the same
 * four fields to null.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import quararen.fgxfy.R;
import quararen.fgxfy.view.EmptyLayout;

public class ZuZhiGuanXiActivity$$ViewBinder<T extends ZuZhiGuanXiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cate_title, "field 'mCateTitle'");
    target.mCateTitle = finder.castView(view, R.id.cate_title, "field 'mCateTitle'");
    view = finder.findRequiredView(source, R.id.cate_listview, "field 'mCatListView'");
    target.mCatListView = finder.castView(view, R.id.cate_listview, "field 'mCatListView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  @Override public void unbind(T target) {
    target.mCateTitle = null;
    target.mCatListView = null;
    target.mListView = null;
    target.mErrorLayout = null;
  }
}
