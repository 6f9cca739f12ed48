package quararen.fgxfy.utils;

import quararen.fgxfy.activity.DetailArticleActivity;

public class UIHelper {

    /** 文章正文前加上详情页的样式 */
    public static String appendStyle(String html) {
        return DetailArticleActivity.WEB_STYLE + html;
    }
}
