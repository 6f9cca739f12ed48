/*
 * Activity-bound implementation of INew. Every method builds BasicNameValuePair form fields from
 * its String arguments, posts them with the Activity to the given URL through
 * HttpUtil.postByHttpClient, and returns the String that call gives back. Each method catches any
 * exception, prints it and returns an empty string, so callers see the same empty value for both
 * failure and an empty reply. No method checks or transforms its values, so null or blank
 * arguments reach HttpUtil as given.
 */
package quararen.fgxfy.bean.NewBean;

import android.app.Activity;

import quararen.fgxfy.utils.HttpUtil;

import org.apache.http.message.BasicNameValuePair;

public class NewModel implements INew {
    Activity activity;

    public NewModel(Activity activity) {
        this.activity=activity;
    }


    @Override
    public String GetAllList(String url, String channel_id, String page, String page_size) {
        // Sends channel_id, page and page_size in that order; the field names go out exactly as
        // written here.
        BasicNameValuePair param1 = new BasicNameValuePair("channel_id", channel_id);
        BasicNameValuePair param2 = new BasicNameValuePair("page", page);
        BasicNameValuePair param3 = new BasicNameValuePair("page_size", page_size);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url, param1,param2,param3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getDetail(String url, String id) {
        // Posts a single id pair, the same shape as isread and articleOnClick, which differ only
        // in the URL the caller passes.
        BasicNameValuePair param1 = new BasicNameValuePair("id", id);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url, param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getPunLunList(String url, String archives_id, String page, String page_size) {
        // Pairs archives_id with page and page_size to page through entries tied to one
        // archives_id.
        BasicNameValuePair param1 = new BasicNameValuePair("archives_id", archives_id);
        BasicNameValuePair param2 = new BasicNameValuePair("page", page);
        BasicNameValuePair param3 = new BasicNameValuePair("page_size", page_size);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url, param1,param2,param3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String addPunLun(String url, String archives_id, String content) {
        // content is posted as given, with no trimming, escaping or length check here.
        BasicNameValuePair param1 = new BasicNameValuePair("archives_id", archives_id);
        BasicNameValuePair param2 = new BasicNameValuePair("content", content);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url, param1,param2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String Scan(String url, String archives_id, String star_time, String end_time) {
        // The key is star_time exactly as written; renaming it would change the field the server
        // receives.
        BasicNameValuePair param1 = new BasicNameValuePair("archives_id", archives_id);
        BasicNameValuePair param2 = new BasicNameValuePair("star_time", star_time);
        BasicNameValuePair param3 = new BasicNameValuePair("end_time", end_time);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url, param1,param2,param3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String learnRecordList(String url, String page) {
        // learnRecordList, historyList, myPingLun, messageNotice and getRankList each post one
        // page pair and differ only in the URL.
        BasicNameValuePair param1 = new BasicNameValuePair("page", page);
        String result="";

        try {
            result =HttpUtil.postByHttpClient(activity,url,param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String historyList(String url, String page) {
        BasicNameValuePair param1 = new BasicNameValuePair("page", page);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url,param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String myPingLun(String url, String page) {
        BasicNameValuePair param1 = new BasicNameValuePair("page", page);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url,param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String branchList(String url, String channel_id, String page) {
        // page is added before channel_id here, the reverse of GetAllList's order; only the order
        // of the pair list differs.
        BasicNameValuePair param1 = new BasicNameValuePair("page", page);
        BasicNameValuePair param2 = new BasicNameValuePair("channel_id", channel_id);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url,param1,param2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String messageNotice(String url, String page) {
        BasicNameValuePair param1 = new BasicNameValuePair("page", page);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url,param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    @Override
    public String isread(String url, String id) {
        // Posts the id under the key id; a failure yields the same empty string as every other
        // method.
        BasicNameValuePair param1 = new BasicNameValuePair("id", id);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url,param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getRankList(String url, String page) {
        BasicNameValuePair param1 = new BasicNameValuePair("page", page);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url,param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String addFavor(String url, String archives_id) {
        // Only archives_id is sent; repeated calls post the same pair again, with no local check
        // for duplicates.
        BasicNameValuePair param1 = new BasicNameValuePair("archives_id", archives_id);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url,param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String articleOnClick(String url, String id) {
        // Same single id pair as getDetail; the caller's URL decides which action the server
        // performs.
        BasicNameValuePair param1 = new BasicNameValuePair("id", id);
        String result="";
        try {
            result =HttpUtil.postByHttpClient(activity,url,param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
