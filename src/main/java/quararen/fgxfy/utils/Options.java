/*
 * Image-loader display options that cache in memory and on disk, scale images down to exactly the
 * target size, and decode to RGB_565, which uses two bytes per pixel instead of four.
 */
package quararen.fgxfy.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class Options {

    /** 大图浏览用 */
    public static DisplayImageOptions getListOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }
}
