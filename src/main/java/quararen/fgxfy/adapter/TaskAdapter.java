/*
 * Renders each BranchListBean.DataBean.ListBean in _data as an item_task row showing creation
 * date, title and name. Rows are inflated anew on every call, and their views are held in a Holder
 * tag. Each text view is filled and made visible only when its value is non-empty.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.NewBean.BranchListBean;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class TaskAdapter extends ListBaseAdapter {

    Context context;
    public TaskAdapter(Context context){
        this.context=context;
    }
    /**
     * A single view type, so every row is interchangeable for recycling.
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
        // The cast needs _data to hold only ListBean entries; any other type throws
        // ClassCastException here.
        BranchListBean.DataBean.ListBean bean = (BranchListBean.DataBean.ListBean) _data.get(position);
        Holder holder = null;
        // always inflate a fresh row
        if (true) {
            holder = new Holder();
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_task, null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        {
            // The creation time is made a string by concatenation and formatted by
            // DateUtil.getTimeFromSJC, the same formatter MyPingLunAdapter uses.
            String time = ""+bean.getCreatetime();
            if (!TextUtil.isEmpty(time)) {
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.tv_date.setText(DateUtil.getTimeFromSJC(time));
            }
            String title = bean.getTitle();
            if (!TextUtil.isEmpty(title)) {
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(title);
            }
            String name = bean.getName();
            if (!TextUtil.isEmpty(name)) {
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.tv_name.setText(name);
            }
        }
        return convertView;
    }
    /**
     * Holds the text views looked up right after inflation.
     */
    class Holder{
        TextView tv_date;
        TextView tv_title;
        TextView tv_name;
        RelativeLayout rl_parent;
    }
}
