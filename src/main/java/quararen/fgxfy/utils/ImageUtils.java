package quararen.fgxfy.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

public class ImageUtils {

    /** file:// 地址直接取路径，其它返回 null */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme())) {
            return null;
        }
        String path = uri.getPath();
        // For example, "/sdcard/x.jpg" becomes the external storage path followed by "/x.jpg". A
        // bare "/sdcard" without the slash is left unchanged.
        if (path != null && path.startsWith("/sdcard/")) {
            path = Environment.getExternalStorageDirectory().getPath() + path.substring("/sdcard".length());
        }
        return path;
    }

    /** 从媒体库查图片的文件路径 */
    public static String getAbsoluteImagePath(Activity activity, Uri uri) {
        String path = null;
        Cursor cursor = null;
        try {
            // The query asks only for the DATA column. A null cursor, no rows or any exception
            // leave path null.
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing here covers both the normal path and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
