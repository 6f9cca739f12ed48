/*
 * PagerAdapter that builds one page per bean in the supplied list. Each page inflates an image
 * layout, loads the bean's image through the ImageLoader singleton, and shows or hides a title
 * bar. A click on the image opens WebViewActivity when the bean has an outlink, or
 * DetailArticleActivity otherwise. Pages are added to and removed from the container directly.
 * Every page is reported as POSITION_NONE, so notifyDataSetChanged rebuilds all of them.
 */
package quararen.fgxfy.view.Loopviewpager.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import quararen.fgxfy.R;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.NewBean.LunBoTuBean;
import quararen.fgxfy.view.TimerSelector.TextUtil;

/**
 * 功能:首页轮播图
 */

public class MyAdapter extends PagerAdapter {
    private ArrayList<LunBoTuBean.DataBean> arrayList = new ArrayList<>();
    private Context context;

    /**
     * @param context
     * @param arraylist 数据
     */
    public MyAdapter(Context context, ArrayList<LunBoTuBean.DataBean> arraylist) {
        // The caller's list is kept by reference, so later changes to it show after
        // notifyDataSetChanged.
        this.arrayList = arraylist;
        this.context = context;
    }

    @Override
    public int getCount() {

        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_image, null);
        final LunBoTuBean.DataBean bean = arrayList.get(position);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_image);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        RelativeLayout rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        // Image and title are set only when TextUtil.isEmpty reports them non-empty; otherwise the
        // layout's defaults stay.
        if (!TextUtil.isEmpty(bean.getImage()) == true) {
            /*** 设置图片 ***/
            ImageLoader.getInstance().displayImage(bean.getImage(), iv, App.options);
        }
        if (!TextUtil.isEmpty(bean.getTitle()) == true) {
            tv_title.setText(bean.getTitle());
        }
        // A show_title of 0 hides the whole title bar; any other value leaves it visible.
        if (bean.getShow_title() == 0) {
            rl_title.setVisibility(View.GONE);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                String outlink = bean.getOutlink();
                // A non-empty outlink wins: url and title go to WebViewActivity. Otherwise the
                // bean id, turned into a string, goes to DetailArticleActivity.
                if (!TextUtil.isEmpty(outlink) == true) {
                    bundle.putString("url", outlink);
                    bundle.putString("title", bean.getTitle());
                    Intent starter = new Intent(context, WebViewActivity.class);
                    starter.putExtras(bundle);
                    context.startActivity(starter, bundle);
                } else {
                    bundle.putString("id", bean.getId() + "");
                    Intent starter = new Intent(context, DetailArticleActivity.class);
                    starter.putExtras(bundle);
                    context.startActivity(starter, bundle);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the same view that instantiateItem added, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
