/*
 * Shows each image URL string from _data in a single-type row and, on tap, opens PicViewActivity
 * with that URL, the thumbnail's on-screen rectangle and its scale type, so the viewer can start
 * from the thumbnail's position. Loading goes through the shared Universal Image Loader instance
 * with App.options.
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

public class ImageAdapter extends ListBaseAdapter{
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    Context context;
    public ImageAdapter(Context context) {
        this.context=context;
    }

    @Override
    public View getRealView(int position, View convertView, final ViewGroup parent) {

        // _data must hold String URLs here; the same string serves as the load address, the image
        // source and the cache key.
        final String bean=(String) _data.get(position);
        // A new row is inflated on every call, so each row gets its own listener bound to its own
        // URL.
        convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_images, null);
            ImageView iv = (ImageView)convertView.findViewById(R.id.iv);

            ImageLoader.getInstance().displayImage(bean, iv, App.options);

            final ImageView finalView = iv;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image source is built from the URL with fixed size values; the URL is
                    // passed in two positions.
                    FengNiaoImageSource imageSource = new FengNiaoImageSource(bean, 800, 1200, bean, 70, 70);
                    ImageViewAware thumbAware = new ImageViewAware(finalView);
                    Intent intent = new Intent(context, PicViewActivity.class);
                    intent.putExtra("image", imageSource);
                    new ImageSize(thumbAware.getWidth(), thumbAware.getHeight());
                    intent.putExtra("cache_key", bean);
                    // The rectangle is measured at click time, so it reflects where the thumbnail
                    // sits on screen after any scrolling.
                    Rect rect = new Rect();
                    finalView.getGlobalVisibleRect(rect);
                    intent.putExtra("rect", rect);
                    intent.putExtra("scaleType", finalView.getScaleType());
                    context.startActivity(intent);
                }
            });
        return convertView;
    }
}
