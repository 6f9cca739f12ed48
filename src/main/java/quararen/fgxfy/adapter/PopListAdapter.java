/*
 * Lists the SimpleItem entries passed to the constructor, one pop_list_item row each. Entries
 * whose isSelect() is true are styled with the btn_red_normal background and white text. Unlike
 * the other adapters here, it reads from its own adapterList rather than _data, so the count and
 * the rows follow that list. The list is kept by reference, so the caller's later changes to it
 * show once the adapter is told to refresh.
 */
package quararen.fgxfy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.PartyBean.SimpleItem;

public class PopListAdapter extends ListBaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<SimpleItem> adapterList;

    public PopListAdapter(Context context, ArrayList<SimpleItem> adapterList) {
        this.mContext = context;
        this.adapterList = adapterList;
    }

    @Override
    public int getCount() {
        return adapterList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the SimpleItem; callers
        // that need the item must index adapterList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @SuppressLint({"ViewHolder", "InflateParams", "NewApi"})
    @Override
    protected View getRealView(int position, View rowView, ViewGroup parent) {
        rowView = getLayoutInflater(parent.getContext()).inflate(R.layout.pop_list_item, null);
        LinearLayout linearLayout = (LinearLayout) rowView.findViewById(R.id.pop_list_item_ll);
        TextView tv = (TextView) rowView.findViewById(R.id.pop_list_item_tv);
        tv.setText(adapterList.get(position).getName());

        // Selected and unselected rows each set both background and text colour, so no styling is
        // left to the fresh inflation.
        if (adapterList.get(position).isSelect()) {
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.btn_red_normal));    //此处动态改变选中项的背景
            tv.setTextColor(mContext.getResources().getColor(R.color.white));                    //动态改变选中项的字体颜色
        } else {
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.click_item_50off_bg));
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.item_month));
        }
        return rowView;
    }

}
