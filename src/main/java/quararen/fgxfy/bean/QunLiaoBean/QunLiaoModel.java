/*
 * Implements IQunLiao by passing every call to HttpUtil.postByHttpClient with the stored activity,
 * the url and zero to three named pairs. Each method prints the stack trace and returns the empty
 * string if the call throws, so "" stands for either a failure or an empty reply.
 */
package quararen.fgxfy.bean.QunLiaoBean;

import android.app.Activity;

import quararen.fgxfy.utils.HttpUtil;

import org.apache.http.message.BasicNameValuePair;

public class QunLiaoModel implements IQunLiao {
    /**
     * Set once by the constructor and handed to each HttpUtil call.
     */
    Activity activity;

    public QunLiaoModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String AddGroup(String url,  String name,String password) {
        BasicNameValuePair param1 = new BasicNameValuePair("name", name);
        BasicNameValuePair param2 = new BasicNameValuePair("password", password);
        String result = "";
        try {
            result = HttpUtil.postByHttpClient(activity, url, param1, param2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getQunLiaoList(String url) {
        String result = "";
        try {
            // Sends no pairs at all; only the url sets this request apart.
            result = HttpUtil.postByHttpClient(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String enterQunLiao(String url,String password) {
        String result = "";
        try {
            // Only the password goes in the body; unlike getMessageList, sendMessage and theNewId,
            // no group_id pair is added here.
            BasicNameValuePair param1 = new BasicNameValuePair("password", password);
            result = HttpUtil.postByHttpClient(activity, url, param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getMessageList(String url,String group_id, String page, String page_size) {
        String result = "";
        try {
            // page and page_size are passed as strings without checks; for page "2" and page_size
            // "20", the body carries exactly those texts.
            BasicNameValuePair param1 = new BasicNameValuePair("group_id", group_id);
            BasicNameValuePair param2 = new BasicNameValuePair("page", page);
            BasicNameValuePair param3 = new BasicNameValuePair("page_size", page_size);
            result = HttpUtil.postByHttpClient(activity, url, param1, param2,param3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String sendMessage(String url,String group_id, String content, String image) {
        String result = "";
        try {
            BasicNameValuePair param1 = new BasicNameValuePair("group_id", group_id);
            BasicNameValuePair param2 = new BasicNameValuePair("content", content);
            // image goes as a plain text pair next to content, not as a file part.
            BasicNameValuePair param3 = new BasicNameValuePair("image", image);
            result = HttpUtil.postByHttpClient(activity, url, param1, param2,param3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String theNewId(String url,String group_id) {
        String result = "";
        try {
            // Has the same single-pair shape as enterQunLiao, but the pair is keyed by group_id.
            BasicNameValuePair param1 = new BasicNameValuePair("group_id", group_id);
            result = HttpUtil.postByHttpClient(activity, url, param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
