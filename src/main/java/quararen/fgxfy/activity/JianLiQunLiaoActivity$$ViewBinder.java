/*
 * Binds the group name field, password field and create button of the group creation layout into a
 * JianLiQunLiaoActivity, and sends debounced clicks on the button to the activity's rl_chuangjian
 * method. unbind nulls the three fields.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;
import quararen.fgxfy.view.ClearEditTextView;

public class JianLiQunLiaoActivity$$ViewBinder<T extends JianLiQunLiaoActivity> implements ButterKnife.ViewBinder<T> 
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) 
    {
        View view;
        view = finder.findRequiredView(source, R.id.et_id, "field 'et_id'");
        target .et_id= finder.castView(view, R.id.et_id, "field 'et_id'");
        view = finder.findRequiredView(source, R.id.et_pw, "field 'et_pw'");
        target .et_pw= finder.castView(view, R.id.et_pw, "field 'et_pw'");
        // One lookup serves both the field and the click method, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.rl_chuangjian, "field 'rl_chuangjian' and method 'rl_chuangjian'");
        target .rl_chuangjian= finder.castView(view, R.id.rl_chuangjian, "field 'rl_chuangjian'");
        view .setOnClickListener(new DebouncingOnClickListener() 
        {
            @Override  public void doClick(android.view.View p0) 
            {
            	target.rl_chuangjian(); 
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        target .et_id= null;
        target .et_pw= null;
        target .rl_chuangjian= null;
    }

}
