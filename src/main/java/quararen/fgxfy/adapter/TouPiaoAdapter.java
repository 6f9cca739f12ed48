/*
 * Builds an item_toupiao row for each TouPiaoLianXiListBean.DataBean in _data, with a thumbnail, a
 * title and start and end times. A fresh row is inflated and its views looked up on every call,
 * without a holder.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import quararen.fgxfy.R;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.KaoShiBean.TouPiaoLianXiListBean;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.utils.ViewUtils;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class TouPiaoAdapter extends ListBaseAdapter {

    Context context;
    public TouPiaoAdapter(Context context){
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
        convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_toupiao, null);
        ImageView imageView =  (ImageView) convertView.findViewById(R.id.iv_thumb);
        TextView tv_title=  (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_begin=  (TextView) convertView.findViewById(R.id.tv_begin);
        TextView tv_end=  (TextView) convertView.findViewById(R.id.tv_end);

        String title=bean.getTitle();
        if(!TextUtil.isEmpty(title)) {
            tv_title.setText(title);
            // The title is set first so that ViewUtils.getTextViewLine can measure it; a one-line
            // title then gets a newline plus spaces appended, which gives it a second line.
            if(ViewUtils.getTextViewLine(context,tv_title)==1){
                title=title+"\n               ";
                tv_title.setText(title);
            }
        }
        // begin_time and end_time are ints, turned into strings by concatenation for
        // DateUtil.getTimeFromSJC and shown after their labels; they are written even when zero.
        int begin = bean.getBegin_time();
        tv_begin.setText("开始："+DateUtil.getTimeFromSJC(begin+""));
        int end = bean.getEnd_time();
        tv_end.setText("结束："+DateUtil.getTimeFromSJC(end+""));
        String image=bean.getImage();
        // Without an image URL, the thumbnail keeps whatever the layout gives it.
        if(!TextUtil.isEmpty(image)) {
            ImageLoader.getInstance().displayImage(image, imageView, App.options);
        }
        return convertView;
    }
}
