/*
 * Builds the HTML for the article detail page: the page style, then a font-size rule picked from
 * the user's setting, then the article body.
 */
package quararen.fgxfy.utils;

import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.base.App;

public class UIHelper {

    /** 正文字号（px），下标同 R.array.font_size：小、标准、大、特大 */
    private static final int[] FONT_SIZES = {14, 16, 18, 20};

    /** 文章正文前加上详情页的样式，字号取设置里选的（App.getDetailFontSize()） */
    public static String appendStyle(String html) {
        // App.getDetailFontSize() must return 0 to 3 or the array lookup throws; 2 gives 18px.
        return DetailArticleActivity.WEB_STYLE + "<style>body {font-size:" + FONT_SIZES[App.getDetailFontSize()] + "px;}</style>"
                + html;
    }
}
