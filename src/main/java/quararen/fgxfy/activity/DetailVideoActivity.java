/*
 * Builds a video page: a list whose header holds a video player, a web view and a frame, with
 * comment rows below. afterView seeds the comment adapter with one empty row and sets up keyboard
 * handling for the content and bottom bar. On KitKat and later it tints the status bar. It then
 * inflates the header, adds it to the list before setting the adapter, and points the player at a
 * fixed stream and cover image.
 */
package quararen.fgxfy.activity;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.quararen.yum.videoplayer.VideoPlayer;

import java.util.ArrayList;

import quararen.fgxfy.R;
import quararen.fgxfy.adapter.PingLunAdapter;
import quararen.fgxfy.bean.NewBean.PinLunListBean;
import quararen.fgxfy.utils.SystemBarTintManager;
import quararen.fgxfy.utils.SystemUtils;

/**
 * 视频详情头部webview
 */

public class DetailVideoActivity extends BaseActivity {

    @Bind(R.id.et_pinglun)
    protected EditText et_pinglun;
    @Bind(R.id.rl_bottom)
    protected RelativeLayout rl_bottom;
    @Bind(R.id.ll_content)
    protected LinearLayout ll_content;
    @Bind(R.id.listview)
    protected ListView listview;
    /**
     * webView, body_video and videoplayer live inside headView, not in the activity layout, so
     * they are found through headView.
     */
    private WebView webView;
    private FrameLayout body_video;
    private VideoPlayer videoplayer;

    private View headView;
    private ArrayList<PinLunListBean.DataBean> arrayList = new ArrayList<>();

    /**
     * Created when the activity object is built, using the act value available at that moment.
     */
    private PingLunAdapter pingLunAdapter = new PingLunAdapter(act);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_spxq;
    }


    @Override
    protected void afterView() {
        // id 0: PingLunAdapter's empty row
        arrayList.add(new PinLunListBean.DataBean());
        // With this single blank item, the list has a row under the header before any comment data
        // arrives.
        pingLunAdapter.addData(arrayList);
        SystemUtils.getInstance().softKeyBroad(this, ll_content, rl_bottom);

        // Status bar tinting is applied only from API 19 (KitKat) upward.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.color.main_red);//通知栏所需颜色
        }

        // Inflated with a null parent, so the header's root takes no layout params from a parent
        // during inflation.
        headView = LayoutInflater.from(act).inflate(R.layout.pull_list_webview_head, null);
        webView = (WebView) headView.findViewById(R.id.wb_details);
        body_video = (FrameLayout) headView.findViewById(R.id.body_video);
        videoplayer = (VideoPlayer) headView.findViewById(R.id.videoplayer);
        body_video.setVisibility(View.VISIBLE);
        // The header is added before setAdapter, because older Android versions throw if a header
        // is added after the adapter is set.
        listview.addHeaderView(headView);
        listview.setAdapter(pingLunAdapter);


        // The arguments are the stream URL, the cover image URL, the title "ds" and a boolean
        // flag.
        videoplayer.setUp(
                "http://nsul01u0.live2.danghongyun.com/live/hls/a8481e33232641feab2f4086838cfdcc/aa6e95340e9e4b" +
                        "77838ab9c69b1a2ab5.m3u8",
                "https://media.portal.example/public/news/201807/29/20/b60913591dcc35d19ad69193f75308d840.jpg",
                "ds", false);
        initWebview(webView);
    }

    private void initWebview(WebView webView) {

    }

}
