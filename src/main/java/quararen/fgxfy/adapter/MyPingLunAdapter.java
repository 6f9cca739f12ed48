/*
 * Turns each MyPingLunListBean.DataBean in the inherited _data list into one item_mypinglun row.
 * getRealView inflates a new row and caches its child views in a Holder set as the row's tag. It
 * then either shows the iv_none image for an entry whose id is 0, or fills date, title, content
 * and avatar from the entry. All rows share the single view type declared by getViewTypeCount and
 * getItemViewType.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import quararen.fgxfy.R;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.NewBean.MyPingLunListBean;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class MyPingLunAdapter extends ListBaseAdapter {

    Context context;
    public MyPingLunAdapter(Context context){
        this.context=context;
    }
    /**
     * One view type, reported as type 0 below, so the list may hand any row back as convertView
     * for any position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getRealView(int position, View convertView, ViewGroup parent) {
        MyPingLunListBean.DataBean bean = (MyPingLunListBean.DataBean) _data.get(position);
        Holder holder = null;
        // always inflate a fresh row so no visibility state carries over
        if (true) {
            holder = new Holder();
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_mypinglun, null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.rl_parent = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
            holder.iv_none = (ImageView) convertView.findViewById(R.id.iv_none);
            convertView.setTag(holder);
        } else {
             holder = (Holder) convertView.getTag();
        }

        // An id of 0 marks an entry with nothing to show: only iv_none is made visible, and no
        // text or image is filled.
        if(bean.getId()==0){
            holder.iv_none.setVisibility(View.VISIBLE);
        }else {
            // The creation time is turned into a string by concatenation before the empty check,
            // then formatted by DateUtil.getTimeFromSJC.
            String time = ""+bean.getCreate_time();
            // Each value in this branch sets its view to VISIBLE only when it is non-empty, so a
            // missing value leaves that view as the layout inflated it.
            if (!TextUtil.isEmpty(time)) {
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.tv_date.setText(DateUtil.getTimeFromSJC(time));
            }
            String title = bean.getTitle();
            if (!TextUtil.isEmpty(title)) {
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(title);
            }
            String content = bean.getContent();
            if (!TextUtil.isEmpty(content)) {
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.tv_content.setText(content);
            }
            String image = bean.getImage();
            if (!TextUtil.isEmpty(image)) {
                holder.iv_head.setVisibility(View.VISIBLE);
                // The avatar is loaded by Universal Image Loader with the shared App.avatarOptions
                // display settings.
                ImageLoader.getInstance().displayImage(image, holder.iv_head, App.avatarOptions);
            }
        }
        return convertView;
    }
    class Holder{
        TextView tv_date;
        TextView tv_content;
        TextView tv_name;
        ImageView iv_head;
        RelativeLayout rl_parent;
        TextView tv_title;
        ImageView iv_none;
    }
}
