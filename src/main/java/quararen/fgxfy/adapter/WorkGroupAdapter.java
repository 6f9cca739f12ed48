/*
 * Shows each QunLiaoListBean.DataBean in _data as an item_gzqz row with the group name and its
 * member count. Every call inflates a new row.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.QunLiaoBean.QunLiaoListBean;

/**
 * 工作群组
 */
public class WorkGroupAdapter extends ListBaseAdapter {

    Context context;
    public WorkGroupAdapter(Context context){
        this.context=context;
    }
    /**
     * One view type serves all rows.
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
        QunLiaoListBean.DataBean bean = (QunLiaoListBean.DataBean)_data.get(position);
        convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_gzqz, null);
        TextView tv_name =  (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_num=  (TextView) convertView.findViewById(R.id.tv_num);
        if(bean!=null) {
            tv_name.setText(bean.getName());
        }
        int num=bean.getNum();
        // The count is appended to a fixed label, so a num of 8 shows as the label followed by 8.
        tv_num.setText("群人数："+num);
        return convertView;
    }
}
