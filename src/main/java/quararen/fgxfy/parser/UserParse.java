/*
 * Maps JSON response text onto sixteen bean types from the UserBean and NewBean packages with
 * fastjson, one method per type. Callers get the single shared instance from getInstance and pass
 * it the raw string; nothing is cached or kept between calls, so the methods can be called in any
 * order. Each method catches any exception thrown while parsing, prints its stack trace and
 * returns null, so a null result means the text could not be turned into that bean.
 */
package quararen.fgxfy.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import quararen.fgxfy.bean.NewBean.AddArticleBean;
import quararen.fgxfy.bean.NewBean.HisToryListBean;
import quararen.fgxfy.bean.NewBean.LearnRecordBean;
import quararen.fgxfy.bean.NewBean.MessageNoticeListBean;
import quararen.fgxfy.bean.UserBean.CheckLoginStutusBean;
import quararen.fgxfy.bean.UserBean.FeedBackDetailBean;
import quararen.fgxfy.bean.UserBean.FeedBackListBean;
import quararen.fgxfy.bean.UserBean.LogoutBean;
import quararen.fgxfy.bean.UserBean.ScoreListBean;
import quararen.fgxfy.bean.UserBean.UnReadMessageNumBean;
import quararen.fgxfy.bean.UserBean.UpdateInfoBean;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.bean.UserBean.UserFeekBackBean;
import quararen.fgxfy.bean.UserBean.UserInfoBean;
import quararen.fgxfy.bean.UserBean.UserScoreDetailBean;
import quararen.fgxfy.bean.UserBean.WelCoverBean;

public class UserParse {
    /**
     * Filled on the first getInstance call; the class declares no other fields, so the instance
     * carries no state from one parse to the next.
     */
    private static UserParse single = null;

    public static UserParse getInstance() {
        if (single == null) {
            single = new UserParse();
        }
        return single;
    }

    /**
     * Returns the bean fastjson builds from json, or null when parsing throws; keys with no
     * matching field are skipped, and fields absent from the text keep their default values.
     */
    public UserBean getUserLoginResult(String json) {
        UserBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<UserBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public UserInfoBean getUserInfo(String json) {
        UserInfoBean loginResult = null;
        try {
            // The TypeReference anonymous subclass records the target type for fastjson; because
            // the bean is not generic, the result is the same as naming the class directly.
            loginResult = JSON.parseObject(json, new TypeReference<UserInfoBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public LogoutBean getUserLogout(String json) {
        LogoutBean loginResult = null;
        try {
            // As in every method here, the variable is named loginResult but holds whatever bean
            // this method parses; the catch prints the error and swallows it, so no exception
            // reaches the caller.
            loginResult = JSON.parseObject(json, new TypeReference<LogoutBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public UpdateInfoBean getUpdatePersonBean(String json) {
        UpdateInfoBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<UpdateInfoBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public UserFeekBackBean getUserFeekBackBean(String json) {
        UserFeekBackBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<UserFeekBackBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    /**
     * This bean and the next three come from the NewBean package rather than UserBean, but they
     * are parsed the same way.
     */
    public LearnRecordBean getLearnRecordBean(String json) {
        LearnRecordBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<LearnRecordBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public HisToryListBean getHisToryListBean(String json) {
        HisToryListBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<HisToryListBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public MessageNoticeListBean getMessageNoticeListBean(String json) {
        MessageNoticeListBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<MessageNoticeListBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public AddArticleBean getAddArticleResult(String json) {
        AddArticleBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<AddArticleBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    /**
     * A failed parse gives no bean at all, so the caller must handle null before reading any field
     * of the result.
     */
    public UnReadMessageNumBean getUnReadMesBean(String json) {
        UnReadMessageNumBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<UnReadMessageNumBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public FeedBackListBean getFeedBackListBean(String json) {
        FeedBackListBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<FeedBackListBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public FeedBackDetailBean getFeedBackDetailBean(String json) {
        FeedBackDetailBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<FeedBackDetailBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public UserScoreDetailBean getScoreDetailBean(String json) {
        UserScoreDetailBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<UserScoreDetailBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public ScoreListBean getScoreListBean(String json) {
        ScoreListBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<ScoreListBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    /**
     * On failure the caller gets null rather than a bean with default values, so bad text cannot
     * be mistaken for a response whose fields are simply unset.
     */
    public CheckLoginStutusBean getCheckLoginStutusBean(String json) {
        CheckLoginStutusBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<CheckLoginStutusBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    /**
     * Any new response type can follow this template, with its own bean named in the local
     * variable type and in the TypeReference.
     */
    public WelCoverBean getWelCoverBean(String json){
        WelCoverBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<WelCoverBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

}
