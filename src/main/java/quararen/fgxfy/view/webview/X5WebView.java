package quararen.fgxfy.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 (TBS) WebView of WebViewActivity's layout; WebViewActivity does all the setup.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    /**
     * The inflation constructor, needed for the view in WebViewActivity's layout.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
