/*
 * Supplies one item_zxlx row for each TouPiaoLianXiListBean.DataBean in _data, inflating a new row
 * on every call. The entry is cast, but none of its fields is written into the row, so each row
 * shows the layout exactly as defined.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.KaoShiBean.TouPiaoLianXiListBean;

public class ZaiXianLianXiAdapter extends ListBaseAdapter {

    Context context;
    public ZaiXianLianXiAdapter(Context context){
        this.context=context;
    }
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
        TouPiaoLianXiListBean.DataBean bean = (TouPiaoLianXiListBean.DataBean)_data.get(position);
        convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_zxlx, null);



        return convertView;
    }
}
