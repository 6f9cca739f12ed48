/*
 * Drives the picture gallery and the picture viewer with built touch events under Robolectric. The
 * gallery test launches ImageShowActivity with a title and a two-entry picture list in its intent,
 * waits for the first page's drawable, then swipes the pager left and checks that the page index
 * text follows. The viewer test opens an article, clicks its second image to reach
 * PicViewActivity, then double-taps the photo to check that it zooms. Both tests build gestures
 * through the touch helper, which gives each event a single timestamp.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.ImageShowActivity;
import quararen.fgxfy.activity.PicViewActivity;
import quararen.fgxfy.view.Image.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

/** Job 8: the picture gallery (ImageShowActivity) and the picture viewer (PicViewActivity). */
public class PicturesTest extends AppTestBase {

    /**
     * Down time and event time are both set to time, so a gesture's timing comes only from the
     * timestamps callers pass; the event is recycled after dispatch because MotionEvent.obtain
     * takes it from a shared pool.
     */
    private static void touch(View v, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void theGalleryPagesThroughItsPicturesWithTitleAndIndex() {
        ArrayList<String> pictures = new ArrayList<>(List.of("http://app.example/files/p1.png", "http://app.example/files/p2.png"));
        ImageShowActivity a = launch(ImageShowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageShowActivity.class).putExtra("title", "会议图片").putExtra("imgList", pictures));
        TextView index = a.findViewById(R.id.photo_count);
        assertEquals("会议图片", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("1/2", index.getText().toString()); // the two given, no others
        HackyViewPager pager = a.findViewById(R.id.view_pager);
        // The swipe is sent only once the first PhotoView has a drawable, so the pager's first
        // page is in place before it is dragged.
        waitFor("the first picture", () -> ((PhotoView) pager.getChildAt(0)).getDrawable() != null);

        long t = SystemClock.uptimeMillis();
        touch(pager, t, MotionEvent.ACTION_DOWN, 280, 200);
        // Five moves of 50 px each, 10 ms apart, drag from x 280 down to 30: a 250 px leftward
        // swipe that must carry the pager to page 1.
        for (int i = 1; i <= 5; i++) touch(pager, t + i * 10, MotionEvent.ACTION_MOVE, 280 - i * 50, 200);
        touch(pager, t + 60, MotionEvent.ACTION_UP, 30, 200);
        // Lets the pager settle on its new page before the current item and index text are read.
        idle(500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", index.getText().toString());
    }

    @Test
    public void anArticlePictureOpensInTheViewerAndZooms() {
        DetailArticleActivity article = launch(DetailArticleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetailArticleActivity.class).putExtra("id", "1"));
        ListView list = article.findViewById(R.id.listview);
        waitFor("the article", () -> list.getAdapter() != null);
        ((GridView) article.findViewById(R.id.lv_images)).getChildAt(1).findViewById(R.id.iv).performClick();
        PicViewActivity viewer = next(PicViewActivity.class);
        assertEquals("http://app.example/files/p2.png", viewer.getIntent().getStringExtra("cache_key"));
        PhotoView photo = (PhotoView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        waitFor("the picture", () -> photo.getDrawable() != null);

        // Taps land at the photo's centre.
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs 150 ms apart make a double tap; PhotoView zooms in on a double tap, so
        // its scale then exceeds 1.5.
        touch(photo, t, MotionEvent.ACTION_DOWN, x, y);
        touch(photo, t + 50, MotionEvent.ACTION_UP, x, y);
        touch(photo, t + 150, MotionEvent.ACTION_DOWN, x, y);
        touch(photo, t + 200, MotionEvent.ACTION_UP, x, y);
        idle(1000);
        assertTrue("scale " + photo.getScale(), photo.getScale() > 1.5f);
    }
}
