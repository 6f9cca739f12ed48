/*
 * Activity-bound network helper that uploads a picked image after recompressing it, and posts an
 * update check. Both methods return the text HttpUtil hands back. They return an empty string when
 * the image cannot be decoded or the request throws. The Activity supplies the cache folder and is
 * passed into every HttpUtil call.
 */
package quararen.fgxfy.bean.CommonBean;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import quararen.fgxfy.utils.HttpUtil;
import quararen.fgxfy.utils.ImageTools;

import org.apache.http.message.BasicNameValuePair;

public class CommonModel implements ICommon {
    Activity activity;
    public CommonModel(Activity activity) {
        this.activity=activity;;
    }

    @Override
    public String uplaodFile(String url,String path) {
        String result="";
        Map<String, File> files = new HashMap<String, File>();
        Bitmap bitmap =null;
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        // The quality-30 copy goes to its own file in the cache folder; the picked file stays as it is.
        File file=new File(activity.getCacheDir(), "upload_"+new File(path).getName());
        // BitmapFactory.decodeFile yields null for a missing or undecodable path. In that case
        // nothing is written or sent and the method returns an empty string.
        if(bitmap!=null){
            ImageTools.compressImageToFile(bitmap, file, 30);
            // The bitmap is recycled once its compressed copy is on disk and must not be touched
            // afterward. The upload reads only the file.
            bitmap.recycle();
            // The map key is the only part name handed to HttpUtil for this upload.
            files.put("file", file);
            try {
                // On any exception the trace is printed and result keeps its empty-string value,
                // so the caller cannot tell failure from an empty reply.
                result=HttpUtil.uploadByHttpClient(activity, url, files);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            result="";
        }
        return result;
    }

    @Override
    public String checkUpdate( String url,String client) {
        // The update check posts a single form pair named client carrying the caller's value;
        // failures likewise leave result empty.
        BasicNameValuePair param1 = new BasicNameValuePair("client", client);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url, param1 );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
