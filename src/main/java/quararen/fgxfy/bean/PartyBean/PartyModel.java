/*
 * Implements IPartyLiao by handing each call to HttpUtil along with the activity given at
 * construction. Two methods call getByHttpClient on the url alone, and the other three call
 * postByHttpClient with their arguments as named pairs. Each returns the text HttpUtil gives back.
 * If the call throws, the method prints the stack trace and returns the empty string.
 */
package quararen.fgxfy.bean.PartyBean;

import android.app.Activity;

import quararen.fgxfy.utils.HttpUtil;

import org.apache.http.message.BasicNameValuePair;

public class PartyModel implements IPartyLiao {
    /**
     * Set once in the constructor and passed unchanged to every HttpUtil call.
     */
    Activity activity;

    public PartyModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getCatData(String url) {
        // Starts empty, so an exception leaves the method returning "" rather than null; callers
        // cannot tell that case from an empty reply.
        String result = "";
        try {
            result = HttpUtil.getByHttpClient(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getOrderList(String url) {
        String result = "";
        try {
            result = HttpUtil.getByHttpClient(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String onSubscribe(String url, String appid, String type, String media_uid) {
        // The pairs go out under the names appid, type and media_uid, in this order, with the
        // values exactly as given.
        BasicNameValuePair param1 = new BasicNameValuePair("appid", appid);
        BasicNameValuePair param2 = new BasicNameValuePair("type", type);
        BasicNameValuePair param3 = new BasicNameValuePair("media_uid", media_uid);
        String result = "";
        try {
            result = HttpUtil.postByHttpClient(activity, url, param1, param2, param3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getPartyMenber(String url, String branch_id, String page) {
        BasicNameValuePair param1 = new BasicNameValuePair("branch_id", branch_id);
        BasicNameValuePair param2 = new BasicNameValuePair("page", page);
        String result = "";
        try {
            result = HttpUtil.postByHttpClient(activity, url, param1, param2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getDetailPartyMenber(String url, String id) {
        BasicNameValuePair param2 = new BasicNameValuePair("id", id);
        String result = "";
        try {
            result = HttpUtil.postByHttpClient(activity, url, param2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
