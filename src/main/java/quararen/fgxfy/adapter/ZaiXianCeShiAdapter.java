/*
 * Maps each ZaiXianCeShiBean in _data to an item_zxcs row with an icon and a name. A new row is
 * inflated on every call.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.KaoShiBean.ZaiXianCeShiBean;

/**
 * 在线测试
 */
public class ZaiXianCeShiAdapter extends ListBaseAdapter {

    Context context;
    public ZaiXianCeShiAdapter(Context context){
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
        ZaiXianCeShiBean bean = (ZaiXianCeShiBean)_data.get(position);
        convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_zxcs, null);
        ImageView iv_head =  (ImageView) convertView.findViewById(R.id.iv_head);
        TextView tv_name=  (TextView) convertView.findViewById(R.id.tv_name);
        {
            // getImageSouceId supplies a drawable resource id, which is applied as the background
            // of iv_head rather than its image, so it is drawn stretched to the view's bounds.
            iv_head.setBackgroundResource(bean.getImageSouceId());
            tv_name.setText(bean.getName());
        }
        return convertView;
    }
}
