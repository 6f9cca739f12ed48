/*
 * Shows a web page in an X5 web view under a title bar and progress bar. afterInject takes url,
 * title, zoom and ID from the bundle; afterView configures the view, copies the app's stored
 * cookies for the page's host into the web view, then loads the url. The title "在线测评" switches on
 * exam mode: the page is saved under "KaoShiIn" until the screen is destroyed, and back must be
 * pressed twice. When zoom is "true", onDestroy reports the ID with the start and end timestamps
 * to the news view endpoint.
 */
package quararen.fgxfy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URL;
import java.util.List;

import quararen.fgxfy.R;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.bean.NewBean.ScanNewBean;
import quararen.fgxfy.bean.ZaiXianCePingBean;
import quararen.fgxfy.http.PersistentCookieStore;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.utils.SystemUtils;
import quararen.fgxfy.view.webview.X5WebView;

import org.apache.http.cookie.Cookie;

public class WebViewActivity extends PlainBaseActivity {

    @Bind(R.id.tv_title)
    protected TextView tv_title;
    @Bind(R.id.progressBar)
    protected ProgressBar progressBar;
    @Bind(R.id.webview)
    protected X5WebView webview;
    private String title = "";
    private String url = "";
    /**
     * Read from the bundle, so it is null when the key is absent. Null or empty disables zoom in
     * webviewSetting, and only "true" triggers the view report in onDestroy.
     */
    private String zoom = "";
    private boolean isWebviewStarted = false;
    /**
     * Time of the last back press in exam mode; it starts at 0, so the first press always shows
     * the warning.
     */
    private long mExitTime;
    /**
     * Bundle int, 0 when absent; saved with the exam bean and sent with the view report.
     */
    private int ID;
    @Bind(R.id.ll_parent)
    protected LinearLayout ll_parent;
    /**
     * Non-null only in exam mode; onDestroy uses that to clear the saved KaoShiIn entry.
     */
    ZaiXianCePingBean bean;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void afterInject() {
        super.afterInject();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            zoom = bundle.getString("zoom");
            ID = bundle.getInt("ID");
        }
    }

    /**
     * Timestamps from DateUtil taken when the page is set up and when the screen is destroyed;
     * both go into the view report.
     */
    String  star_time, end_time;

    @Override
    protected void afterView() {




        SystemUtils.setTranStatusBar(act);
        star_time = DateUtil.timeStamp();

        // Exam mode saves a bean with title, url and ID under KaoShiIn; any other title hands the
        // parent layout and web view to the SystemUtils keyboard helper instead.
        if (!title.equals("在线测评")) {
            SystemUtils.getInstance().softKeyBroad(this, ll_parent, webview);

        } else {
            bean = new ZaiXianCePingBean();
            bean.setTitle("在线测评");
            bean.setUrl(url);
            bean.setID(ID);
            App.getInstance().saveObject(bean,"KaoShiIn");
        }

        // Settings and clients go in before loading so the first navigation already uses them; the
        // title is set last.
        webviewSetting();
        LaodUrl();
        tv_title.setText(title);
    }

    private void LaodUrl() {
        // Cookies are copied first so the initial request already carries them.
        syncCookie(act, url);
        webview.loadUrl(url);
    }

    /**
     * 同步一下cookie
     */
    private void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();// 移除
            cookieManager.removeAllCookie();
            URL serverUrl = new URL(url);
            PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
            List<Cookie> cookies = myCookieStore.getCookies();
            for (Cookie cookie : cookies) {
                if (serverUrl.getHost().equals(cookie.getDomain())) {
                    // Produces name=value;domain=host;path=path, the cookie string form that
                    // setCookie takes.
                    String cookieString = String.format(cookie.getName() + "=%s", cookie.getValue())
                            + String.format(";domain=%s", cookie.getDomain())
                            + String.format(";path=%s", cookie.getPath());
                    cookieManager.setCookie(url, cookieString);
                }
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
    }

    /*
     * webview 的监听
     */
    protected WebViewClient _webviewClient;
    protected WebChromeClient _webviewChromeClient;

    /**
     * Turns on JavaScript, DOM storage, app cache, file access and geolocation, gives each store a
     * private app directory, and sets zoom support from the zoom extra.
     */
    @SuppressWarnings("deprecation")
    private void webviewSetting() {
        WebSettings websetting = webview.getSettings();
        websetting.setAllowFileAccess(true);

        websetting.setJavaScriptCanOpenWindowsAutomatically(true);
        websetting.setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        webview.getSettings().setSupportMultipleWindows(false);
        // 设置缓存
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        websetting.setJavaScriptEnabled(true);
        websetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        websetting.setGeolocationEnabled(true);
        websetting.setAppCacheMaxSize(Long.MAX_VALUE);

        // 设置缓存路径
        webview.getSettings().setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webview.getSettings().setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());

        // 设置地理定位文件路径
        webview.getSettings().setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        // Null or empty zoom disables zoom support; any other value enables it.
        if (TextUtils.isEmpty(zoom)) {
            webview.getSettings().setSupportZoom(false);
        } else {
            webview.getSettings().setSupportZoom(true);
        }

        webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        if (Build.VERSION.SDK_INT >= 21) {
            websetting.setMixedContentMode(0);
        }

        _webviewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isWebviewStarted = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isWebviewStarted) {

                }
                isWebviewStarted = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("about:")) {
                    if (url.contains("https://service.example/index/index/login.html"))
                    {
                        openActivity(LoginActivity.class);
                        finish();
                    }
                    if (!url.startsWith("ldjsbridge")) {
                        view.loadUrl(url);
                    }
                }
                return true;
            }
        };

        _webviewChromeClient = new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);

                // Example: at 40 the bar shows 40; once progress passes 50 the bar is hidden.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    if (progressBar.getProgress() > 50) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

        };


        // Loads each followed link in this same view and returns true so none is passed elsewhere;
        // about: and ldjsbridge links are not loaded at all.
        _webviewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isWebviewStarted = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isWebviewStarted) {

                }
                isWebviewStarted = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("about:")) {
                    if (!url.startsWith("ldjsbridge")) {
                        view.loadUrl(url);
                    }
                }
                return true;
            }
        };


        webview.setWebViewClient(_webviewClient);
        webview.setWebChromeClient(_webviewChromeClient);
    }


    /*
     * 在线测评页面需连按两次返回键才退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only back in exam mode is handled here; any other key or title goes to the default
        // handling.
        if (title.equals("在线测评") && keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms warns and records the time; one at 11500 ms is within
            // 2000 ms and finishes; one at 12500 ms would warn again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出考试界面", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the base class tears down the activity.
        if (webview != null)
            webview.destroy();
        super.onDestroy();
        end_time = DateUtil.timeStamp();
        // Reports the viewing span only for pages opened with zoom "true". It sends ID, start and
        // end time from a new thread because Scan returns the response synchronously.
        if (zoom!=null&&zoom.equals("true")){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://service.example/api/news/view";
                NewModel newModel = new NewModel(act);
                String result = newModel.Scan(url,ID+"",star_time,end_time);
                ScanNewBean scanNewBean = NewParse.getInstance().getScanBean(result);
                if (scanNewBean != null && scanNewBean.getCode()==1) {
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }
        }).start();}
        // Saving null under KaoShiIn clears the exam entry written in afterView.
        if (bean!= null)
        {
            App.getInstance().saveObject(null,"KaoShiIn");
        }
    }
}
