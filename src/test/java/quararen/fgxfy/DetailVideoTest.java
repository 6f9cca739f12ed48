/*
 * Opens the video detail screen and checks its layout: a player header above a comment list that
 * holds only the empty row. It then starts playback and checks the stream address the player
 * opens, the hidden cover and the duration from the media info provider.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import com.quararen.yum.videoplayer.VideoPlayer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import quararen.fgxfy.activity.DetailVideoActivity;

/** Job 9: the video detail screen (DetailVideoActivity) with its player and comment list. */
public class DetailVideoTest extends AppTestBase {

    @Test
    public void showsThePlayerOverItsCommentList() {
        List<DataSource> played = new ArrayList<>();
        // Records every source given to the player and reports a length of 60000 ms, which the
        // total label shows as 01:00.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        DetailVideoActivity a = launch(DetailVideoActivity.class);
        ListView list = a.findViewById(R.id.listview);
        assertEquals(2, list.getCount()); // the player header and the empty comment row
        assertEquals(View.VISIBLE, a.findViewById(R.id.body_video).getVisibility());
        VideoPlayer player = a.findViewById(R.id.videoplayer);
        assertTrue(texts(player).contains("ds"));

        player.findViewById(com.quararen.yum.videoplayer.R.id.start).performClick();
        idle(1500);
        // The expected address is the screen's HLS stream; the recorded list shows it is the first
        // source the player opened.
        assertEquals(DataSource.toDataSource("http://nsul01u0.live2.danghongyun.com/live/hls/"
                + "a8481e33232641feab2f4086838cfdcc/aa6e95340e9e4b77838ab9c69b1a2ab5.m3u8"), played.get(0));
        assertEquals(View.GONE, player.findViewById(com.quararen.yum.videoplayer.R.id.cover).getVisibility());
        assertEquals("01:00", ((android.widget.TextView) player.findViewById(com.quararen.yum.videoplayer.R.id.total)).getText().toString());
    }
}
