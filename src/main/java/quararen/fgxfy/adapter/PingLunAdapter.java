/*
 * Binds each PinLunListBean.DataBean from _data to a newly inflated item_pinglun row. The view
 * lookups go into a Holder stored as the row's tag. The id check then picks between the
 * placeholder image and a filled row of date, nickname, content and avatar. One view type is
 * declared, so all rows count as the same kind.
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
import quararen.fgxfy.bean.NewBean.PinLunListBean;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class PingLunAdapter extends ListBaseAdapter {

    Context context;
    public PingLunAdapter(Context context){
        this.context=context;
    }
    /**
     * With one view type, the list treats all rows alike when recycling them.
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
        PinLunListBean.DataBean bean = (PinLunListBean.DataBean) _data.get(position);
        Holder holder = null;
        // always inflate a fresh row so no visibility state carries over
        if (true) {
            holder = new Holder();
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_pinglun, null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.rl_parent = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
            holder.iv_none = (ImageView) convertView.findViewById(R.id.iv_none);
            convertView.setTag(holder);
        } else {
             holder = (Holder) convertView.getTag();
        }

        // An id of 0 shows iv_none on a white background; no text field is filled for such a
        // row.
        if(bean.getId()==0){
            holder.iv_none.setVisibility(View.VISIBLE);
            holder.iv_none.setBackgroundResource(R.drawable.white);
        }else {
            // createtime is joined to an empty string to get text, then formatted with
            // DateUtil.getExTimeFromSJC, a different formatter from the one MyPingLunAdapter uses.
            String time = ""+bean.getCreatetime();
            // Each value in this branch is checked for emptiness first, and only then is its view
            // set VISIBLE and filled; an empty value leaves the view as the layout defines it.
            if (!TextUtil.isEmpty(time)) {
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.tv_date.setText(DateUtil.getExTimeFromSJC(time));
            }
            String name = bean.getNickname();
            if (!TextUtil.isEmpty(name)) {
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.tv_name.setText(name);
            }
            String content = bean.getContent();
            if (!TextUtil.isEmpty(content)) {
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.tv_content.setText(content);
            }
            String image = bean.getAvatar();
            if (!TextUtil.isEmpty(image)) {
                holder.iv_head.setVisibility(View.VISIBLE);
                // Universal Image Loader loads the avatar URL asynchronously into iv_head with
                // App.avatarOptions.
                ImageLoader.getInstance().displayImage(image, holder.iv_head, App.avatarOptions);
            }
        }
        return convertView;
    }
    /**
     * Caches the row's child views; a new instance is made for each inflated row.
     */
    class Holder{
        TextView tv_date;
        TextView tv_content;
        TextView tv_name;
        ImageView iv_head;
        RelativeLayout rl_parent;
        ImageView iv_none;
    }
}
