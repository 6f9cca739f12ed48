/*
 * Shows one headline per page as a single-line TextView that is built fresh in instantiateItem and
 * removed again in destroyItem, with nothing reused. Each view keeps its bean through the click
 * listener, which starts either a web page screen or an article screen.
 */
package quararen.fgxfy.view.Loopviewpager.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.bean.NewBean.LunBoTuBean;
import quararen.fgxfy.view.TimerSelector.TextUtil;

/**
 * 功能:首页今日新闻, one headline per page (a one-line title built in code); a tap opens the
 * article like the carousel's MyAdapter.
 */
public class MyAdapterDay extends PagerAdapter {
    private ArrayList<LunBoTuBean.DataBean> arrayList;
    private Context context;

    public MyAdapterDay(Context context, ArrayList<LunBoTuBean.DataBean> arraylist) {
        this.arrayList = arraylist;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reached only when getCount is above zero, so the list is non-null here.
        final LunBoTuBean.DataBean bean = arrayList.get(position);
        TextView tv = new TextView(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine(true);
        // Long titles are cut at the end with an ellipsis so they stay on one line.
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setText(bean.getTitle());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String outlink = bean.getOutlink();
                Intent starter;
                // A non-empty outlink opens the web page, otherwise the article by its id.
                if (!TextUtil.isEmpty(outlink)) {
                    starter = new Intent(context, WebViewActivity.class);
                    starter.putExtra("url", outlink);
                    // A null title is sent as an empty string, so the web screen always gets a
                    // string extra.
                    starter.putExtra("title", bean.getTitle() == null ? "" : bean.getTitle());
                } else {
                    starter = new Intent(context, DetailArticleActivity.class);
                    // The id goes out as a string extra, e.g. an id of 42 is sent as "42".
                    starter.putExtra("id", bean.getId() + "");
                }
                context.startActivity(starter);
            }
        });
        container.addView(tv);
        // The TextView itself is the page key, which matches the identity check in
        // isViewFromObject.
        return tv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
