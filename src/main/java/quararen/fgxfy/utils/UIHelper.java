package quararen.fgxfy.utils;

import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.base.App;

public class UIHelper {

    /** 正文字号（px），依次对应 R.array.font_size：小、标准、大、特大 */
    private static final int[] FONT_SIZES = {14, 16, 18, 20};

    /** 文章正文前加上详情页的样式和设置里选的字号 */
    public static String appendStyle(String html) {
        int size = Math.max(0, Math.min(App.getDetailFontSize(), FONT_SIZES.length - 1));
        return DetailArticleActivity.WEB_STYLE + "<style>body {font-size:" + FONT_SIZES[size] + "px;}</style>" + html;
    }
}
