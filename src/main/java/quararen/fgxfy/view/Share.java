package quararen.fgxfy.view;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;

/**
 * Shares an article through the system chooser (ACTION_SEND with its title, text and url); the
 * UMeng share panel is not part of this build, so the image is not used.
 */
public class Share {
    private Activity activity;
    private String title;
    private String content;
    private String url;

    /**
     * The image is accepted but never stored.
     */
    public Share(Activity activity, String title, String content, String url, UMImage image) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public void show() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // trim drops the outer space left by an empty title or url; an empty content still leaves
        // two spaces in the middle.
        intent.putExtra(Intent.EXTRA_TEXT, (title + " " + content + " " + url).trim());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
