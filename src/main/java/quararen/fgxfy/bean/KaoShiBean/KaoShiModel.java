/*
 * Activity-bound implementation that sends each request as a form POST through HttpUtil with a
 * single named pair, page or id. Both methods return the response text, or an empty string when
 * the call throws.
 */
package quararen.fgxfy.bean.KaoShiBean;

import android.app.Activity;

import quararen.fgxfy.utils.HttpUtil;

import org.apache.http.message.BasicNameValuePair;

public class KaoShiModel implements IKaoShi {
    Activity activity;

    public KaoShiModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String GetKaoShiList(String url, String page) {
        // page is passed through as given, with no range or null check here.
        BasicNameValuePair param1 = new BasicNameValuePair("page", page);
        String result = "";
        try {
            result = HttpUtil.postByHttpClient(activity, url, param1);
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so an empty result looks the same as an empty
            // response.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String check_exam(String url, String id) {
        // Same flow as GetKaoShiList, but the single pair is named id.
        BasicNameValuePair param1 = new BasicNameValuePair("id", id);
        String result = "";
        try {
            result = HttpUtil.postByHttpClient(activity, url, param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
