/*
 * Binds views from a layout into the fields of a HuiYinBiActivity and wires one click handler so
 * the activity can use them after inflation. bind looks up five views by id, casts each into the
 * matching target field, and hooks the publish row's click to the activity's rl_broke_publish
 * method; unbind sets the same five fields back to null.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import quararen.fgxfy.R;
import quararen.fgxfy.view.EmptyLayout;

public class HuiYinBiActivity$$ViewBinder<T extends HuiYinBiActivity> implements ButterKnife.ViewBinder<T> 
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) 
    {
        View view;
        // Each findRequiredView call fails with the quoted description if the id is absent from
        // the layout, so a renamed id shows up at bind time instead of as a later null field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target .tv_title= finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.broke_publish_btn, "field 'broke_publish_btn'");
        target .broke_publish_btn= finder.castView(view, R.id.broke_publish_btn, "field 'broke_publish_btn'");
        view = finder.findRequiredView(source, R.id.rl_broke_publish, "field 'rl_broke_publish' and method 'rl_broke_publish'");
        target .rl_broke_publish= finder.castView(view, R.id.rl_broke_publish, "field 'rl_broke_publish'");
        // The debounced listener forwards only the click to target.rl_broke_publish; the clicked
        // view argument is not passed on.
        view .setOnClickListener(new DebouncingOnClickListener() 
        {
            @Override  public void doClick(android.view.View p0) 
            {
            	target.rl_broke_publish(); 
            }
        });
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target .emptyLayout= finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target .listView= finder.castView(view, R.id.listview, "field 'listView'");
    }

    @Override
    public void unbind(T target)
    {
        target .tv_title= null;
        target .broke_publish_btn= null;
        target .rl_broke_publish= null;
        target .emptyLayout= null;
        target .listView= null;
    }

}
