/*
 * Binds five views of the image viewer layout into the matching ImageShowActivity fields by id and
 * clears them on unbind. There is no click wiring; each findRequiredView fails with the quoted
 * description if its id is missing, and castView assigns the view to the field's declared type.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import quararen.fgxfy.R;
import quararen.fgxfy.view.Image.HackyViewPager;

public class ImageShowActivity$$ViewBinder<T extends ImageShowActivity> implements ButterKnife.ViewBinder<T> 
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) 
    {
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target .mViewPager= finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target .title= finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.photo_count, "field 'mPhotoCount'");
        target .mPhotoCount= finder.castView(view, R.id.photo_count, "field 'mPhotoCount'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
        target .title_bar= finder.castView(view, R.id.title_bar, "field 'title_bar'");
        view = finder.findRequiredView(source, R.id.bot_layout, "field 'mBotLayout'");
        target .mBotLayout= finder.castView(view, R.id.bot_layout, "field 'mBotLayout'");
    }

    @Override
    public void unbind(T target)
    {
        // Nulling the fields lets the activity drop its view references once unbound.
        target .mViewPager= null;
        target .title= null;
        target .mPhotoCount= null;
        target .title_bar= null;
        target .mBotLayout= null;
    }

}
