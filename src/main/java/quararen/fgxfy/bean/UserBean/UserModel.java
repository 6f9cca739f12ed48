/*
 * Implements IUser by passing each call to HttpUtil.postByHttpClient with the activity stored at
 * construction and named pairs built from the arguments. Five calls send no pairs, and the rest
 * send one to five. Each method returns the reply text. When HttpUtil throws, it prints the stack
 * trace and returns the empty string. login also writes the result or the exception message to the
 * info log under tag "aa".
 */
package quararen.fgxfy.bean.UserBean;

import android.app.Activity;
import android.util.Log;

import quararen.fgxfy.utils.HttpUtil;

import org.apache.http.message.BasicNameValuePair;

public class UserModel implements IUser {

    /**
     * Set once in the constructor and passed to every HttpUtil call for the whole life of the
     * model.
     */
    Activity activity;

    public UserModel(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unused")
    @Override
    public String login(String url, String username, String password, String keeptime) {
        BasicNameValuePair param1 = new BasicNameValuePair("username", username);
        BasicNameValuePair param2 = new BasicNameValuePair("password", password);
        BasicNameValuePair param3 = new BasicNameValuePair("keeptime", keeptime);
        // Stays "" if the post throws, so callers see an empty string, not null, on failure.
        String result = "";
        try {
            result = HttpUtil.postByHttpClient(activity, url, param1, param2);
            // Logged at info level under tag "aa", including whatever text came back.
            Log.i("aa", "result=" + result);
        } catch (Exception e) {
            // Only the message is logged; when e.getMessage() is null, string concatenation writes
            // the text "null".
            Log.i("aa", "printStackTrace=" + e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String getUserInfo(String url) {
        String result = "";
        try {
            // No pairs are sent; getUserInfo, logout, getUnReadMesNum, check_loginStutus and
            // getWelcomCover all share this shape and differ only by the url given.
            result = HttpUtil.postByHttpClient(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String logout(String url) {
        String result = "";
        try {
            result = HttpUtil.postByHttpClient(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public String updatePersonInfo(String url, String avatar) {
        String result = "";
        try {
            // avatar is sent as a text pair, not as an uploaded file, so the caller must supply it
            // in whatever string form the server accepts.
            BasicNameValuePair param1 = new BasicNameValuePair("avatar", avatar);
            result = HttpUtil.postByHttpClient(activity, url, param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String updatePersonInfoPsw(String url, String psw) {
        String result = "";
        try {
            // The psw argument is posted under the name password, the same name login uses.
            BasicNameValuePair param1 = new BasicNameValuePair("password", psw);
            result = HttpUtil.postByHttpClient(activity, url, param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String submitFeekBack(String url, String content, String images, String is_open, String title) {
        String result = "";
        try {
            // The pairs go out as content, images, is_open, title, which is not the order of the
            // parameters in the signature.
            BasicNameValuePair param1 = new BasicNameValuePair("content", content);
            BasicNameValuePair param2 = new BasicNameValuePair("images", images);
            BasicNameValuePair param3 = new BasicNameValuePair("is_open", is_open);
            BasicNameValuePair param4 = new BasicNameValuePair("title", title);
            result = HttpUtil.postByHttpClient(activity, url, param1, param2, param3, param4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String addArticle(String url, String title, String content, String images, String channel_id, String pid) {
        String result = "";
        try {
            // The order here is content, images, title, channel_id, pid, while the signature lists
            // title first; since all five are strings, arguments swapped at a call site would not
            // be caught.
            BasicNameValuePair param1 = new BasicNameValuePair("content", content);
            BasicNameValuePair param2 = new BasicNameValuePair("images", images);
            BasicNameValuePair param3 = new BasicNameValuePair("title", title);
            BasicNameValuePair param4 = new BasicNameValuePair("channel_id", channel_id);
            BasicNameValuePair param5 = new BasicNameValuePair("pid", pid);
            result = HttpUtil.postByHttpClient(activity, url, param1, param2, param3, param4, param5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getUnReadMesNum(String url) {
        String result = "";
        try {
            result = HttpUtil.postByHttpClient(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getFeedBackList(String url, String page, String type) {
        String result = "";
        try {
            // page and type are forwarded as given; for page "1" and type "2", the body holds
            // those two texts.
            BasicNameValuePair param1 = new BasicNameValuePair("page", page);
            BasicNameValuePair param2 = new BasicNameValuePair("type", type);
            result = HttpUtil.postByHttpClient(activity, url, param1, param2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getFeedBackDetail(String url, String id) {
        String result = "";
        try {
            // The id is sent unchanged, even when it is empty.
            BasicNameValuePair param1 = new BasicNameValuePair("id", id);
            result = HttpUtil.postByHttpClient(activity, url, param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getScoreDetail(String url, String page) {
        String result = "";
        try {
            // Same body as getScoreList below; only the url chosen by the caller separates the
            // two.
            BasicNameValuePair param1 = new BasicNameValuePair("page", page);
            result = HttpUtil.postByHttpClient(activity, url, param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getScoreList(String url, String page) {
        String result = "";
        try {
            BasicNameValuePair param1 = new BasicNameValuePair("page", page);
            result = HttpUtil.postByHttpClient(activity, url, param1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String check_loginStutus(String url) {
        String result = "";
        try {
            result = HttpUtil.postByHttpClient(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getWelcomCover(String url) {
        String result = "";
        try {
            result = HttpUtil.postByHttpClient(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
