/*
 * Shows each feedback entry from the inherited _data list as one row with its title, a "name |
 * date" line and, when a reply exists, a reply marker and panel. All rows use a single view type,
 * and each getRealView call builds its own holder and view, so no row state carries over between
 * positions.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.UserBean.FeedBackListBean;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.utils.StringUtils;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class HuiYinBiAdapter extends ListBaseAdapter{
    /**
     * One layout serves every row, so the list keeps a single recycle pool; getItemViewType must
     * stay below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    Context context;
    public HuiYinBiAdapter(Context context) {
        this.context=context;
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        // The cast requires _data to hold only FeedBackListBean.DataBean items; any other type
        // throws ClassCastException here.
        FeedBackListBean.DataBean bean=(FeedBackListBean.DataBean) _data.get(position);
        Holder holder = new Holder();
        // a fresh row is inflated every time; recycled views are not reused
        if(true){
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_huiyinbi, null);
            holder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_nameAndDate= (TextView) convertView.findViewById(R.id.tv_nameAndDate);
            holder.button= (TextView) convertView.findViewById(R.id.button);
            holder.rl_reply= (RelativeLayout) convertView.findViewById(R.id.rl_reply);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        String title=bean.getTitle();
        // An empty title is skipped rather than cleared, so the freshly inflated layout's default
        // text stays.
        if(!TextUtil.isEmpty(title)){
            holder.tv_title.setText(title);
        }
        // Appending an empty string turns whatever getUpdate_time returns into text before
        // conversion; a null becomes the text null.
        String update_time=DateUtil.getTimeFromSJC(bean.getUpdate_time()+"");
        String usename=bean.getName();
        String reply=bean.getReply();
        // The combined line is written only when both name and converted time are non-empty; a
        // missing name leaves tv_nameAndDate with its layout text.
        if(!StringUtils.isEmpty(update_time)&&!StringUtils.isEmpty(usename)){
            holder.tv_nameAndDate.setText(usename+"     "+"|"+"     "+update_time);
        }
        // A non-empty reply sets the fixed button label and shows rl_reply; otherwise GONE removes
        // the panel so it takes no space.
        if(!TextUtil.isEmpty(reply)){
            holder.button.setText("已回复");
            holder.rl_reply.setVisibility(View.VISIBLE);
        }else{
            holder.rl_reply.setVisibility(View.GONE);
        }
        return convertView;
    }
    class Holder{
        TextView tv_title;
        TextView tv_nameAndDate;
        TextView button;
        RelativeLayout rl_reply;
    }
}
