/*
 * Fills one row per learning record in the inherited _data list with title, description, a
 * study-time line and a thumbnail loaded through the shared image loader with App.options. All
 * rows use one layout and view type, and a new view and holder are made on every call.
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
import quararen.fgxfy.bean.NewBean.LearnRecordBean;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class LearnRecordAdapter extends ListBaseAdapter{
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    Context context;
    public LearnRecordAdapter(Context context) {
        this.context=context;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {

        // The cast requires _data to hold LearnRecordBean.DataBean items; any other type throws
        // ClassCastException.
        LearnRecordBean.DataBean bean=(LearnRecordBean.DataBean) _data.get(position);
        Holder holder = new Holder();
        // a fresh row is inflated every time; recycled views are not reused
        if(true){
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_learn_record, null);
            holder.iv = (ImageView)convertView.findViewById(R.id.iv);
            holder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_description= (TextView) convertView.findViewById(R.id.tv_description);
            holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        String title=bean.getTitle();
        // Empty fields are skipped, not cleared, so the layout's default text shows in their
        // place.
        if(!TextUtil.isEmpty(title)){
            holder.tv_title.setText(title);
        }
        String description=bean.getDescription();
        if(!TextUtil.isEmpty(description)){
            holder.tv_description.setText(description);
        }
        String time=bean.getTime();
        if(!TextUtil.isEmpty(time)){
            // The time string is shown unformatted after a fixed prefix label; a value of 30
            // appears right after the label as is.
            holder.tv_time.setText("学习时长："+time);
        }
        String image=bean.getImage();
        // Without an image URL the loader is never called, so the ImageView keeps whatever the
        // layout defines.
        if(!TextUtil.isEmpty(image)){
            ImageLoader.getInstance().displayImage(image, holder.iv, App.options);
        }

        return convertView;

    }
    /**
     * Caches the row's child views, found once right after inflation and then used by the binding
     * steps.
     */
    class Holder{
        ImageView iv;
        TextView tv_title;
        TextView tv_description;
        TextView tv_time;
    }
}
