/*
 * Shows one article, fetched by the id from the opening bundle, above its comment list, and lets
 * the user post comments and mark the article as collected. afterView builds a list header holding
 * a WebView, title, date line, image grid, file list and video player, and then a worker thread
 * fetches the details. On success initWebview fills the header and asks for the first comment
 * page, whose rows PingLunAdapter shows beneath the header; scrolling to the footer loads further
 * pages. Every request runs on its own thread through NewModel and NewParse and hands its parsed
 * bean to the UI thread with runOnUiThread, while the fields page, is_comment, is_collect,
 * isLoadingMore and pingLunAdapter carry state between these callbacks.
 */
package quararen.fgxfy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.quararen.yum.videoplayer.VideoPlayer;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import quararen.fgxfy.Constants.Constants;
import quararen.fgxfy.R;
import quararen.fgxfy.adapter.FileAdapter;
import quararen.fgxfy.adapter.ImageAdapter;
import quararen.fgxfy.adapter.PingLunAdapter;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.NewBean.AddPingLunBean;
import quararen.fgxfy.bean.NewBean.DetailBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.bean.NewBean.PinLunListBean;
import quararen.fgxfy.bean.NewBean.ScanNewBean;
import quararen.fgxfy.bean.NewBean.addFavorBean;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.utils.SoundUtils;
import quararen.fgxfy.utils.SystemUtils;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.utils.UIHelper;
import quararen.fgxfy.view.EmptyLayout;
import quararen.fgxfy.view.NumberImageView;
import quararen.fgxfy.view.Share;
import quararen.fgxfy.view.TimerSelector.TextUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailArticleActivity extends BaseActivity {

    /**
     * Script tags that load three bundled asset scripts and run SyntaxHighlighter.all(); they are
     * placed in front of the style block of WEB_STYLE.
     */
    public static final String linkCss = "<script type=\"text/javascript\" src=\"file:///android_asset/shCore.js\"></script>"
            + "<script type=\"text/javascript\" src=\"file:///android_asset/brush.js\"></script>"
            + "<script type=\"text/javascript\" src=\"file:///android_asset/client.js\"></script>"
            + "<script type=\"text/javascript\">SyntaxHighlighter.all();</script>"
            + "<script type=\"text/javascript\">function showImagePreview(var url){window.location.url= url;}</script>";

    /**
     * Built once when the class loads. Body line-height is 40px when App.getScreenWidth() is over
     * 1000 and 28px otherwise, so a 1080-wide screen gets 40px and a 720-wide one gets 28px.
     */
    public static final String WEB_STYLE = linkCss + "<style>"
            + "p {color:#333;} a {color:#3E62A6;} img {max-width:100%;} "
            + "body {line-height:" + (App.getScreenWidth() > 1000 ? "40px" : "28px") + ";margin:0px;padding:0px;word-wrap:break-word;word-break:normal;}"
            + "</style>";
    @Bind(R.id.et_pinglun)
    protected EditText et_pinglun;
    @Bind(R.id.rl_bottom)
    protected RelativeLayout rl_bottom;
    @Bind(R.id.rl_pinglun)
    protected RelativeLayout rl_pinglun;

    @Bind(R.id.ll_content)
    protected LinearLayout ll_content;
    @Bind(R.id.listview)
    protected ListView listview;
    @Bind(R.id.error_layout)
    protected EmptyLayout error_layout;
    @Bind(R.id.send_sms)
    protected Button send_sms;
    @Bind(R.id.iv_pl)
    protected ImageView iv_pl;
    @Bind(R.id.iv_share)
    protected ImageView iv_share;
    @Bind(R.id.rl_pl)
    protected RelativeLayout rl_pl;
    @Bind(R.id.emptyLayout)
    protected EmptyLayout emptyLayout;
    @Bind(R.id.v_input)
    protected View v_input;

    /**
     * Holds the list from the latest comment response; dealPingLunListUi replaces it with each
     * page rather than appending to it.
     */
    private ArrayList<PinLunListBean.DataBean> arrayList = new ArrayList<>();
    String title;
    private String channel_id;
    String views;
    private WebView webView;
    private RelativeLayout rl_finish_task;
    protected VideoPlayer videoPlayer;
    protected FrameLayout body_video;
    private TextView tv_title;
    private TextView tv_timeViewAndScource;

    /**
     * Article id from the opening bundle. It is sent with the details, comment, collect and
     * view-time requests, and the finish-task row parses it as an int, so it must be numeric
     * there.
     */
    private String id = "";
    /**
     * Made non-null in afterInject; "0" keeps comments off whatever the server sends.
     */
    private String openComment = "";
    private UMImage localImage = new UMImage(act, "");
    /**
     * String flags compared with "1" and "0". is_comment stays "0" until the details arrive, so
     * every comment handler shows its refusal toast until then.
     */
    String is_task = "0";
    String is_comment = "0";
    String cover = "";
    int pid = 0;
    ArrayList<String> filesArray = new ArrayList<>();
    @Bind(R.id.iv_comment)
    protected NumberImageView iv_comment;
    String end_time;
    String star_time;
    String pushtime;
    private GridView lv_images;
    ArrayList<String> images = new ArrayList<>();
    int comments = 0;
    private TextView tv_no;
    private LinearLayout ll_pinglun;
    private ListView lv_file;
    private View headView;
    /**
     * HTML handed to the WebView; initWebview appends the article content to whatever this already
     * holds.
     */
    private String allString = "";
    /**
     * Set after a comment is posted; the next delivered page jumps to the first comment and clears
     * this flag.
     */
    private boolean isPindLunSuncces = false;
    private String content;
    private View view;
    /**
     * 1-based page of comments for the next request. It is raised before each loadMore, lowered
     * again when that load fails, and reset to 1 after a post.
     */
    private int page = 1;
    private View moreView;
    private ProgressBar pg;
    private TextView loadText;
    /**
     * onScroll removes the footer once the list counts MaxNum + 1 = 23 items. That count includes
     * the header and footer, which leaves 21 adapter rows.
     */
    private int MaxNum = 22;
    /**
     * Created with the activity on the main thread, so the delayed runnables posted to it run on
     * the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Created lazily by dealPingLunListUi with the first comment response, and null before that.
     */
    private PingLunAdapter pingLunAdapter;
    /**
     * True from a load-more scroll until its reply is handled; no other starts meanwhile.
     */
    private boolean isLoadingMore = false;
    String video;
    /**
     * 0 means not collected. The value comes from the details, and iv_share flips it when its
     * request succeeds.
     */
    private int is_collect;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_wzxq;
    }

    @Override
    protected void afterInject() {
        super.afterInject();
        // bundle comes from the base class and may be null; openComment is forced non-null because
        // later code calls equals on it.
        if (bundle != null) {
            id = bundle.getString("id");
            openComment = bundle.getString("openComment");
        }
        if (openComment == null)
            openComment = "";
    }

    @Override
    protected void afterView() {

        // The loading view stays up until initWebview hides it after a successful details
        // response.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        if (openComment.equals("0")) {
            is_comment = "0";
        }
        // Start of the viewing interval that onDestroy reports.
        star_time = DateUtil.timeStamp();
        listview.setOnScrollListener(mScrollListener);
        SystemUtils.getInstance().softKeyBroad(this, ll_content, rl_bottom);
        openStatusColors(R.color.main_red);
        // initHeadView must run first, because the details callback writes into the header views
        // it looks up; any exception thrown here shows an error toast and closes the screen.
        try {
            initHeadView();
            getDetailData();
        } catch (Exception e) {
            ToastUtil.show(act, "文章解析异常，请重试");
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Fetches the details on a worker thread, parses them into a DetailBean, and hands the bean to
     * the UI thread.
     */
    private void getDetailData() {
        new Thread(new Runnable() {
            public void run() {
                // Looper.prepare() gives this worker thread a Looper. It is quit before
                // Looper.loop() at the end, so the thread exits once its work is done.
                Looper.prepare();
                String url = "http://api.example/api/news/details";
                NewModel newModel = new NewModel(act);
                final String result = newModel.getDetail(url, id);
                final DetailBean detailBean = NewParse.getInstance()
                        .getDetail(result);
                // When getDetail returns null, nothing is posted, so the loading view stays on
                // screen.
                if (detailBean != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Code 1 is success; any other code shows the server's message and
                            // closes the screen.
                            if (detailBean != null && detailBean.getCode() == 1) {
                                initWebview(detailBean);
                            } else {
                                ToastUtil.show(act, detailBean.getMsg());
                                finish();
                            }
                        }
                    });
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Inflates the header layout and keeps references to its views. It adds the header and footer
     * to the list before any adapter is set, so list position 0 is the header and the last
     * position is the footer; initWebview and the comment code rely on these references.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(act).inflate(
                R.layout.pull_list_webview_head, null);
        webView = (WebView) headView.findViewById(R.id.wb_details);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_no = (TextView) headView.findViewById(R.id.tv_no);
        lv_file = (ListView) headView.findViewById(R.id.lv_file);
        lv_images = (GridView) headView.findViewById(R.id.lv_images);
        body_video = (FrameLayout) headView.findViewById(R.id.body_video);
        videoPlayer = (VideoPlayer) headView.findViewById(R.id.videoplayer);
        tv_timeViewAndScource = (TextView) headView
                .findViewById(R.id.tv_timeViewAndScource);
        rl_finish_task = (RelativeLayout) headView
                .findViewById(R.id.rl_finish_task);
        ll_pinglun = (LinearLayout) headView.findViewById(R.id.ll_pinglun);
        view = headView.findViewById(R.id.view);
        listview.addHeaderView(headView);//头
        // Opens AddArticleActivity with this article's id as pid and channel "23", then closes
        // this screen; Integer.parseInt throws if id is not numeric.
        rl_finish_task.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("channel_name", "");
                bundle.putString("channeal_id", "23");
                bundle.putInt("pid", Integer.parseInt(id));
                openActivity(act, AddArticleActivity.class, bundle);
                finish();
            }
        });
        // The footer shows either loadText or the spinner pg, and the scroll listener and the
        // comment callbacks switch between the two.
        moreView = getLayoutInflater().inflate(R.layout.moredata,
                null);
        loadText = (TextView) moreView.findViewById(R.id.bt_load);
        pg = (ProgressBar) moreView.findViewById(R.id.pg);
        listview.addFooterView(moreView);//尾
        webviewSetting();
    }

    /**
     * Parses the HTML with Jsoup and returns it serialized again, which wraps a fragment in a full
     * html/head/body document; if parsing throws, the input comes back unchanged.
     */
    public static String getNewContent(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {

            }
            htmltext = doc.toString();
        } catch (Exception e) {
        }
        return htmltext;
    }

    /**
     * Sets UTF-8 as the default text encoding, allows zoom, narrows columns to the screen width,
     * and makes the background transparent with no scrollbars.
     */
    private void webviewSetting() {

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Runs on the UI thread with a successful response. It copies the article fields, fills the
     * header and loads the HTML, and only then starts the first comment request, so comments load
     * only after the details.
     */
    private void initWebview(DetailBean detailBean) {
        title = detailBean.getData().getTitle();
        channel_id = detailBean.getData().getChannel_id() + "";
        views = detailBean.getData().getViews() + "";
        video = detailBean.getData().getVideo();
        is_task = detailBean.getData().getIs_task();
        content = detailBean.getData().getContent();
        images = detailBean.getData().getImages();
        // The server's value, unless the opener turned comments off (openComment "0", task list).
        is_comment = openComment.equals("0") ? "0" : detailBean.getData().getIs_comment();
        cover = detailBean.getData().getCover();
        pid = detailBean.getData().getPid();
        is_collect = detailBean.getData().getIs_collect();
        // hideComment runs before the comment list arrives, and dealPingLunListUi also empties any
        // page while is_comment is "0".
        if (is_comment.equals("0")) {
            hideComment();
        }
        // images and filesArray must be non-null, since size() is called on them; an empty list
        // hides its view.
        if (images.size() > 0) {
            lv_images.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(act);
            imageAdapter.addData(images);
            lv_images.setAdapter(imageAdapter);
        } else {
            lv_images.setVisibility(View.GONE);
        }

        // Only "1" shows the finish-task row, and nothing here hides it again.
        if (is_task.equals("1")) {
            rl_finish_task.setVisibility(View.VISIBLE);
        }
        comments = detailBean.getData().getComments();
        iv_comment.setNum(comments);
        filesArray = detailBean.getData().getFiles();

        pushtime = DateUtil.getTimeFromSJC(detailBean.getData().getCreatetime() + "");

        if (!TextUtil.isEmpty(video)) {
            body_video.setVisibility(View.VISIBLE);
            videoPlayer.setUp(video, cover, title, false);
        }
        if (!TextUtil.isEmpty(title)) {
            tv_title.setText(title);
        }

        String StrtimeViewAndScource = "";
        // substring(0, 10) needs pushtime to hold at least 10 characters, or it throws.
        if (!TextUtil.isEmpty(pushtime)) {
            StrtimeViewAndScource = pushtime.substring(0, 10);
        }
        views = "";
        if (!TextUtil.isEmpty(views)) {
            if (TextUtil.isEmpty(pushtime)) {
                StrtimeViewAndScource += "浏览量 " + views;
            } else {
                StrtimeViewAndScource += "   |   " + "浏览量 " + views;
            }
        }

        tv_timeViewAndScource.setText(StrtimeViewAndScource);

        String contentStr = "";
        if (!TextUtil.isEmpty(content)) {
            contentStr = content;
        }

        allString += contentStr;

        // The HTML is reserialized by getNewContent, trimmed, given the style block by
        // UIHelper.appendStyle, and loaded as UTF-8 text/html with no base URL.
        allString = getNewContent(allString).trim();
        allString = UIHelper.appendStyle(allString);
        webView.loadDataWithBaseURL(null, allString, "text/html", "UTF-8", null);

        if (filesArray.size() > 0) {
            lv_file.setVisibility(View.VISIBLE);
            FileAdapter fileAdapter = new FileAdapter(act);
            fileAdapter.addData(filesArray);
            lv_file.setAdapter(fileAdapter);
        } else {
            lv_file.setVisibility(View.GONE);
        }
        // iv_share shows the collect state: the collection drawable while not collected, and
        // uncollection once collected.
        if (is_collect == 0) {
            iv_share.setBackgroundResource(R.drawable.collection);
        } else {
            iv_share.setBackgroundResource(R.drawable.uncollection);
        }
        // The loading view is hidden only here; the first comment page is then requested with page
        // still at 1.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        getPinlunDate();
    }

    /**
     * Hides the comment section and the footer text, disables the input, and shows v_input, whose
     * click explains that comments are off. Any exception is printed, and initWebview carries on.
     */
    private void hideComment() {
        try {
            ll_pinglun.setVisibility(View.GONE);
            et_pinglun.setEnabled(false);
            et_pinglun.setFocusable(false);
            et_pinglun.setInputType(InputType.TYPE_NULL);//禁用软键盘
            view.setVisibility(View.GONE);
            loadText.setVisibility(View.GONE);
            tv_no.setVisibility(View.GONE);
            v_input.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while comments are off; otherwise a click does nothing.
     */
    @OnClick(R.id.v_input)
    public void v_input() {
        if (is_comment.equals("0")) {
            ToastUtil.show(act, "文章评论没有开启");
        }
    }

    /**
     * Bound to send_sms together with iv_pl; the binder calls this method first.
     */
    @OnClick(R.id.send_sms)
    public void rl_pinglun() {
        if (is_comment.equals("0")) {
            ToastUtil.show(act, "文章评论没有开启");
        }
    }

    /**
     * Posts the typed comment when comments are on. Empty text sends nothing; otherwise the field
     * is cleared at once and the request runs on a worker thread, with the text captured in a
     * final local.
     */
    @OnClick(R.id.send_sms)
    public void iv_pl() {
        if (is_comment.equals("0")) {
            ToastUtil.show(act, "文章评论没有开启");
        } else {
            final String content = et_pinglun.getText().toString();
            if (!TextUtil.isEmpty(content)) {
                et_pinglun.setText("");
                new Thread(new Runnable() {
                    public void run() {
                        Looper.prepare();
                        String url = "http://api.example/api/comment/add";
                        NewModel newModel = new NewModel(act);
                        final String result = newModel.addPunLun(url, id, content);
                        final AddPingLunBean detailBean = NewParse.getInstance()
                                .getAddPingLunBean(result);
                        // A null parse result posts nothing to the UI thread.
                        if (detailBean != null) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    dealAddPingLunBean(detailBean);
                                }
                            });
                        }
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }).start();
            }
        }
    }

    /**
     * Only code 1 has an effect. After a toast and hiding the keyboard, the adapter is emptied and
     * page 1 is fetched again, so the new comment appears in a fresh first page and the list jumps
     * to it.
     */
    private void dealAddPingLunBean(AddPingLunBean detailBean) {
        if (detailBean.getCode() == 1) {
            ToastUtil.show(act, "评论成功");
            isPindLunSuncces = true;
            SystemUtils.hideSoftInputView(act);
            // pingLunAdapter is only created in dealPingLunListUi, so it is null if no comment list
            // has arrived yet.
            if (pingLunAdapter != null) {
                pingLunAdapter.clear();
            }
            page = 1;
            getPinlunDate();
        }
    }

    /**
     * Requests the current page with Constants.pageSize rows and delivers it as a first page,
     * which sets the adapter; null responses and codes other than 1 are dropped.
     */
    private void getPinlunDate() {
        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();
                String url = "http://api.example/api/comment/lists";
                NewModel newModel = new NewModel(act);
                final String result = newModel.getPunLunList(url, id, page + "", Constants.pageSize + "");
                final PinLunListBean detailBean = NewParse.getInstance()
                        .getPingLunList(result);
                if (detailBean != null && detailBean.getCode() == 1) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            dealPingLunListUi(detailBean, false);
                        }
                    });
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Same request as getPinlunDate, but delivered as an additional page; the scroll listener has
     * already raised page before this runs.
     */
    private void loadMore() {
        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();
                String url = "http://api.example/api/comment/lists";
                NewModel newModel = new NewModel(act);
                final String result = newModel.getPunLunList(url, id, page + "", Constants.pageSize + "");
                final PinLunListBean detailBean = NewParse.getInstance()
                        .getPingLunList(result);
                if (detailBean != null) {
                    if (detailBean.getCode() == 1) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                dealPingLunListUi(detailBean, true);
                            }
                        });

                    }
                }
                // Posted after the delivery runnable, so on the UI thread it runs after the page
                // is added, and isLoadingMore is cleared whatever the outcome.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // A failed page is asked for again at the next end of the list.
                        if (detailBean == null || detailBean.getCode() != 1) {
                            page--;
                        }
                        isLoadingMore = false;
                    }
                });
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Shows one comment page. isMore is false for a first page, which sets the adapter on the
     * list, and true for later pages, which only append. An empty first page adds a placeholder
     * row with id 0, and an empty later page sets adapter state 2 unless the first row is that
     * placeholder.
     */
    private void dealPingLunListUi(PinLunListBean detailBean, boolean isMore) {
        arrayList = detailBean.getData();
        // With comments off, the page is emptied so it falls to the empty branch below, and the
        // badge reads 0.
        if (is_comment.equals("0")) {
            try {
                iv_comment.setNum(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            arrayList.clear();
        }
        if (arrayList != null && arrayList.size() > 0) {
            if (pingLunAdapter == null) {
                pingLunAdapter = new PingLunAdapter(act);
            }
            pingLunAdapter.addData(arrayList);
            if (isMore) {

                // Selects the position one page before the end: for a page size of 10 and 20 rows
                // after the second page, position 10 is selected.
                listview.setSelection(pingLunAdapter.getDataSize() - Constants.pageSize);
            } else {
                listview.setAdapter(pingLunAdapter);
            }

            // After a post, position 1 is the first comment, just below the header.
            if (isPindLunSuncces) {
                listview.setSelection(1);
                isPindLunSuncces = false;
            }


        } else {
            if (pingLunAdapter == null) {
                pingLunAdapter = new PingLunAdapter(act);
            }
            if (isMore) {
                loadText.setVisibility(View.GONE);
                // get(0) expects the adapter to hold at least one row. A first row with id 0 is
                // the no-comments placeholder, so state 2 is set only for a real list, and the
                // scroll listener then stops showing the spinner.
                PinLunListBean.DataBean bean = (PinLunListBean.DataBean) pingLunAdapter.getData().get(0);
                if (bean.getId() != 0) {
                    pingLunAdapter.setState(2);
                }
            } else {
                loadText.setVisibility(View.GONE);
                loadText.setText("没有评论");
                // Placeholder row with id 0 that stands for "no comments", so the adapter has one
                // row to show.
                PinLunListBean.DataBean bean = new PinLunListBean.DataBean();
                bean.setId(0);
                arrayList.add(bean);
                pingLunAdapter.addData(arrayList);
                listview.setAdapter(pingLunAdapter);
                error_layout.setErrorType(EmptyLayout.NODATA);
            }
        }
        pingLunAdapter.notifyDataSetChanged();
    }

    /**
     * With comments on, scrolls to position 1, the first row below the header. It starts a smooth
     * scroll, then calls setSelection 100 ms later, so the list ends exactly there.
     */
    @OnClick(R.id.rl_pl)
    public void rl_pl() {
        if (is_comment.equals("0")) {
            ToastUtil.show(act, "文章评论没有开启");
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    listview.smoothScrollToPosition(1);
                    listview.postDelayed(new Runnable() {
                        public void run() {
                            listview.setSelection(1);
                        }
                    }, 100);
                    // pingLunAdapter is still null if no comment list has loaded yet.
                    if (pingLunAdapter != null) {
                        pingLunAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * Toggles the collect state; it does not share. After a short bounce and a click sound, the
     * add_collect request runs on a worker thread with the article id. The same request is sent in
     * both states, and only a code of 1 flips is_collect and the drawable on the UI thread.
     */
    @OnClick(R.id.iv_share)
    public void iv_share() {
        YoYo.with(Techniques.BounceIn).duration(200).playOn(iv_share);
        SoundUtils.getInstance().playSounds(act, R.raw.button);
        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();
                NewModel newModel = new NewModel(act);
                String result = newModel.addFavor("http://api.example/api/ucenter/add_collect", id);
                addFavorBean bean = NewParse.getInstance().addFavorBeanResult(result);
                if (bean != null) {
                    if (bean.getCode() == 1) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (is_collect == 0) {
                                    ToastUtil.show(act, "收藏成功");
                                    iv_share.setBackgroundResource(R.drawable.uncollection);
                                    is_collect = 1;
                                } else {
                                    ToastUtil.show(act, "取消收藏");
                                    is_collect = 0;
                                    iv_share.setBackgroundResource(R.drawable.collection);
                                }
                            }
                        });
                    }
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * ******************* 分享 ***************
     */
    public void newShare() {
        // Opens the Share dialog with empty texts and localImage.
        Share mShare = new Share(act, "", "", "", localImage);
        mShare.show();
    }

    @Override
    public void onDestroy() {
        // Records end_time and reports the star_time to end_time interval for this id on a worker
        // thread. It then drops the video player reference and releases the WebView.
        end_time = DateUtil.timeStamp();
        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();
                String url = "http://api.example/api/news/view";
                NewModel newModel = new NewModel(act);
                String result = newModel.Scan(url, id, star_time, end_time);
                ScanNewBean scanNewBean = NewParse.getInstance().getScanBean(result);
                if (scanNewBean != null && scanNewBean.getCode() == 1) {
                    // loop() runs only on success and returns at once, as its Looper is quit.
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }
        }).start();


        if (videoPlayer != null) {
            videoPlayer = null;
        }
        // The WebView is torn down after super.onDestroy(). Loading about:blank stops page
        // scripts, and destroy() releases the WebView.
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Loads the next comment page when scrolling stops with the footer as the last visible row.
     * onScroll keeps lastVisibleIndex current, and onScrollStateChanged compares it with the
     * footer's position.
     */
    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        // Position of the last visible row, with the header counted; updated on every onScroll.
        private int lastVisibleIndex;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // No comment list has arrived yet, so there is nothing to load more of.
            if (pingLunAdapter == null) {
                return;
            }
            int itemsLastIndex = pingLunAdapter.getCount() + 1; //加上头部后底部加载更多项的索引
            // For example, with 10 adapter rows the header is at 0, the rows at 1 to 10 and the
            // footer at 11, so a load starts once row 11 is visible and the list is idle.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == itemsLastIndex
                    && !isLoadingMore) {
                if (pingLunAdapter.getState() != 2
                        && is_comment.equals("1")) {
                    pg.setVisibility(View.VISIBLE);
                    loadText.setVisibility(View.GONE);
                }
                // The next page is requested after 1 second, even when the adapter state is 2 or
                // comments are off, but only once the previous one has been answered.
                isLoadingMore = true;
                // After one second, page is raised and the request is sent. The footer text
                // returns and the spinner hides straight away, not when the reply comes.
                DetailArticleActivity.this.handler.postDelayed(new Runnable() {
                    public void run() {
                        page++;
                        loadMore();
                        loadText.setVisibility(View.VISIBLE);
                        pg.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        }


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // For example, first visible 5 with 7 rows on screen gives 11.
            lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;

            // The 23 counts the header and footer, so this means 21 adapter rows; the footer is
            // then removed and an all-loaded toast is shown.
            if (totalItemCount == MaxNum + 1) {
                listview.removeFooterView(moreView);
                ToastUtil.show(act, "数据全部加载完成，没有更多数据！");
            }
        }
    };
}
