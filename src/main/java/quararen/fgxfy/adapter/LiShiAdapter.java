/*
 * Shows history entries from _data as rows with title, description and a thumbnail, using one
 * layout and view type for every position. Each call inflates item_history and builds a fresh
 * holder; images load through the shared Universal Image Loader instance with App.options.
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
import quararen.fgxfy.bean.NewBean.HisToryListBean;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class LiShiAdapter extends ListBaseAdapter{
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    Context context;
    public LiShiAdapter(Context context) {
        this.context=context;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {

        // The cast requires _data to hold HisToryListBean.DataBean items; any other type throws
        // ClassCastException.
        HisToryListBean.DataBean bean=(HisToryListBean.DataBean) _data.get(position);
        LiShiAdapter.Holder holder = new LiShiAdapter.Holder();
        // a fresh row is inflated every time; recycled views are not reused
        if(true){
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_history, null);
            holder.iv = (ImageView)convertView.findViewById(R.id.iv);
            holder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_description= (TextView) convertView.findViewById(R.id.tv_description);
            holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }else{
            holder = (LiShiAdapter.Holder) convertView.getTag();
        }

        String title=bean.getTitle();
        // Title and description are set only when non-empty, so an empty value leaves the layout's
        // default text in the row.
        if(!TextUtil.isEmpty(title)){
            holder.tv_title.setText(title);
        }
        String description=bean.getDescription();
        if(!TextUtil.isEmpty(description)){
            holder.tv_description.setText(description);
        }
        String image=bean.getImage();
        // A missing image URL skips the loader call, leaving the ImageView as the layout defines
        // it.
        if(!TextUtil.isEmpty(image)){
            ImageLoader.getInstance().displayImage(image, holder.iv, App.options);
        }

        return convertView;

    }
    /**
     * Child views found once after inflation and shared by the binding steps above.
     */
    class Holder{
        ImageView iv;
        TextView tv_title;
        TextView tv_description;
        TextView tv_time;
    }
}
