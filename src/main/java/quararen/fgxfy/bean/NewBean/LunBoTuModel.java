/*
 * Activity-bound implementation of both list requests. It posts through HttpUtil and returns the
 * response text, or an empty string when the call throws.
 */
package quararen.fgxfy.bean.NewBean;

import android.app.Activity;

import quararen.fgxfy.utils.HttpUtil;

import org.apache.http.message.BasicNameValuePair;

public class LunBoTuModel implements ILunBoTu {
    Activity activity;
    public LunBoTuModel(Activity activity) {
        this.activity=activity;
    }

    @Override
    public String GetLunBoTuList(String url) {
        String result="";
        try {
            // The one-argument form sends a POST with no form pairs at all.
            result=HttpUtil.postByHttpClient(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String GetLunBoTuList(String url,String page, String page_size) {
        // Both values go out as strings untouched, under the names page and page_size.
        BasicNameValuePair param1 = new BasicNameValuePair("page", page);
        BasicNameValuePair param2 = new BasicNameValuePair("page_size", page_size);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url, param1,param2 );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
