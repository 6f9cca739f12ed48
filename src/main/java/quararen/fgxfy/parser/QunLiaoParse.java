/*
 * Converts JSON text into one of six bean types with fastjson, one method per type, each reached
 * through the shared instance from getInstance. Every method has the same shape: parse, print the
 * stack trace of any exception, and return null in that case, so callers must check the result
 * before using it.
 */
package quararen.fgxfy.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import quararen.fgxfy.bean.QunLiaoBean.AddQunLiaoBean;
import quararen.fgxfy.bean.QunLiaoBean.EnterQunLiaoBean;
import quararen.fgxfy.bean.QunLiaoBean.NewIDBean;
import quararen.fgxfy.bean.QunLiaoBean.QunLiaoListBean;
import quararen.fgxfy.bean.QunLiaoBean.SendMessageBean;
import quararen.fgxfy.view.DropDownListView.MessageBean;

public class QunLiaoParse {
    /**
     * Holds the one instance; it stays null until the first getInstance call creates it, and every
     * later call returns that same object.
     */
    private static QunLiaoParse single = null;

    public static QunLiaoParse getInstance() {
        if (single == null) {
            single = new QunLiaoParse();
        }
        return single;
    }
    public AddQunLiaoBean getAddQunLiaoResult(String json) {
        AddQunLiaoBean loginResult = null;
        try {
            // The anonymous TypeReference subclass tells fastjson the target type; for a
            // non-generic bean this works the same as passing the class itself. If parsing throws,
            // loginResult keeps its initial null.
            loginResult = JSON.parseObject(json, new TypeReference<AddQunLiaoBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }


    public QunLiaoListBean getQunLiaoList(String json) {
        QunLiaoListBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<QunLiaoListBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }
    public EnterQunLiaoBean enterQunLiaoBean(String json) {
        EnterQunLiaoBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<EnterQunLiaoBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public MessageBean getMessageList(String json) {
        MessageBean loginResult = null;
        try {
            // The target type here comes from the view package rather than the bean package, so
            // changing that class's fields changes what this parser fills.
            loginResult = JSON.parseObject(json, new TypeReference<MessageBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public SendMessageBean getSendMessageBean(String json) {
        SendMessageBean loginResult = null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<SendMessageBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

    public NewIDBean getNewsId(String json){
        NewIDBean loginResult=null;
        try {
            loginResult = JSON.parseObject(json, new TypeReference<NewIDBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResult;
    }

}
