/*
 * Shows the image URLs held in _data, one item_photo row each, with an optional delete button.
 * Tapping delete removes that URL from _data and redraws the list. Tapping the photo opens
 * PicViewActivity with the URL, the photo's on-screen rectangle and its scale type. The showDel
 * flag, fixed at construction, decides whether the delete button is shown.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import quararen.fgxfy.R;
import quararen.fgxfy.activity.PicViewActivity;
import quararen.fgxfy.base.App;
import quararen.fgxfy.view.PicView.FengNiaoImageSource;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class PhotoAdapter extends ListBaseAdapter {
    /**
     * Stays true with the one-argument constructor; only the two-argument constructor can turn the
     * delete button off.
     */
    boolean showDel=true;//默认显示删除按钮
    Context context;
    public PhotoAdapter(Context context){
        this.context=context;
    }
    public PhotoAdapter(Context context,boolean shouDel){
        this.showDel=shouDel;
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
        String bean = (String) _data.get(position);
        // A new row is inflated on every call, so the click listeners below always capture this
        // call's position and URL.
        convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_photo, null);
        ImageView iv_photo =  (ImageView) convertView.findViewById(R.id.iv_photo);
        ImageView iv_delete=  (ImageView) convertView.findViewById(R.id.iv_delete);
        if(!TextUtil.isEmpty(bean)){
            ImageLoader.getInstance().displayImage(bean, iv_photo, App.options);
        }
        if(!showDel){
            iv_delete.setVisibility(View.GONE);
        }
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // position is an int, so this removes by index; the change notice makes the list
                // rebuild its rows with the shifted positions.
                _data.remove(position);
                notifyDataSetChanged();
            }
        });
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                FengNiaoImageSource imageSource=new FengNiaoImageSource(bean,800,1200,bean,70,70);
                ImageViewAware thumbAware = new ImageViewAware(iv_photo);
                Intent intent = new Intent(context, PicViewActivity.class);
                intent.putExtra("image", imageSource);
                ImageSize imageSize = new ImageSize(thumbAware.getWidth(), thumbAware.getHeight());
                intent.putExtra("cache_key", bean);
                // getGlobalVisibleRect fills rect with the thumbnail's visible bounds in screen
                // coordinates, which PicViewActivity receives under "rect", together with the URL
                // as "cache_key".
                Rect rect = new Rect();
                iv_photo.getGlobalVisibleRect(rect);
                intent.putExtra("rect", rect);
                intent.putExtra("scaleType", iv_photo.getScaleType());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

}
