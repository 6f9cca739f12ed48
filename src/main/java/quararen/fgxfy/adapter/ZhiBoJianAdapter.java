/*
 * Lists ZhiBoJianBean.DataBean entries from _data as item_zbj rows showing a title and a comment
 * count. getRealView inflates a fresh row and keeps its views in a Holder set as the tag. It
 * writes each value only when its text form is non-empty.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.NewBean.ZhiBoJianBean;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class ZhiBoJianAdapter extends ListBaseAdapter {

    Context context;
    public ZhiBoJianAdapter(Context context){
        this.context=context;
    }
    /**
     * Only one view type is declared, so any row can be recycled for any position.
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
        ZhiBoJianBean.DataBean bean = (ZhiBoJianBean.DataBean) _data.get(position);
        Holder holder = null;
        // always inflate a fresh row
        if (true) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_zbj, null);
            holder = new Holder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_double = (TextView) convertView.findViewById(R.id.tv_double);
            holder.tv_comments = (TextView) convertView.findViewById(R.id.tv_comments);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if(!TextUtil.isEmpty(bean.getTitle())) {
            holder.tv_title.setText(bean.getTitle());
        }
        // getComments is joined to an empty string before the check, so the value is tested and
        // shown as text; a count of 5 appears as 5.
        if(!TextUtil.isEmpty(bean.getComments()+"")) {
            holder.tv_comments.setText(bean.getComments()+"");
        }
        return convertView;
    }

    /**
     * Holds the row's looked-up views; there is one instance per inflated row.
     */
    class Holder{
        TextView tv_title,tv_double,tv_comments;
        ImageView iv_head;
    }
}
