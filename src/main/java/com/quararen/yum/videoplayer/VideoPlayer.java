/*
 * A FrameLayout that plays one video URL with a MediaPlayer and keeps a five-value state that
 * decides which controls show. Clicking start moves through the states: idle prepares the player
 * asynchronously, playing pauses, and paused or completed resumes. Full screen builds a dialog
 * whose own VideoPlayer takes the MediaPlayer and state over from this view. When that dialog's
 * view detaches, it hands them back the same way, so the player is held by one view at a time. A
 * main-thread tick refreshes times and bars every 500 ms while playing, and the surface callbacks
 * attach or detach the display when a surface and a player both exist.
 */
package com.quararen.yum.videoplayer;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Video player view (layout video_control_view): cover picture, play/pause, seek bar with times,
 * and full screen in a dialog (layout activity_fullscreen) that takes over the same MediaPlayer.
 */
public class VideoPlayer extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {
    /**
     * IDLE means no MediaPlayer is held; PREPARING and IDLE both block progress reads and seeks
     * until onPrepared.
     */
    private static final int IDLE = 0, PREPARING = 1, PLAYING = 2, PAUSED = 3, COMPLETED = 4;

    private ImageView start, fullscreen, back, thumb;
    private SeekBar progress;
    private TextView current, total, title;
    private ProgressBar loading, bottomProgressbar;
    private View cover, bottomControl, titleContainer;
    private SurfaceHolder holder;
    /**
     * True between surfaceCreated and surfaceDestroyed; prepare and take only call setDisplay when
     * it is set, otherwise surfaceCreated attaches the display later.
     */
    private boolean surfaceReady;

    private String url, coverUrl, titleText;
    private MediaPlayer player;
    private int state = IDLE;
    /** Set on the full-screen player: the small player it came from, and its dialog. */
    private VideoPlayer small;
    /**
     * Non-null only on the full-screen player; showState uses it to show the back button and the
     * shrink icon.
     */
    private Dialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself only while PLAYING, so after a pause or completion it stops after one more
     * refresh; onClick, onPrepared and take post it again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (state == PLAYING) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the layout's views become children and findViewById
        // below finds them.
        LayoutInflater.from(context).inflate(R.layout.video_control_view, this);
        start = (ImageView) findViewById(R.id.start);
        fullscreen = (ImageView) findViewById(R.id.fullscreen);
        back = (ImageView) findViewById(R.id.back);
        thumb = (ImageView) findViewById(R.id.thumb);
        progress = (SeekBar) findViewById(R.id.progress);
        current = (TextView) findViewById(R.id.current);
        total = (TextView) findViewById(R.id.total);
        title = (TextView) findViewById(R.id.title);
        loading = (ProgressBar) findViewById(R.id.loading);
        bottomProgressbar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        cover = findViewById(R.id.cover);
        bottomControl = findViewById(R.id.bottom_control);
        titleContainer = findViewById(R.id.title_container);
        holder = ((SurfaceView) findViewById(R.id.surfaceView)).getHolder();
        holder.addCallback(this);
        start.setOnClickListener(this);
        fullscreen.setOnClickListener(this);
        back.setOnClickListener(this);
        // Clicks on the picture area fall to the last branch of onClick and toggle the control
        // bars.
        findViewById(R.id.parentview).setOnClickListener(this);
        progress.setOnSeekBarChangeListener(this);
    }

    /**
     * @param autoPlay start playing at once
     */
    public void setUp(String url, String coverUrl, String title, boolean autoPlay) {
        this.url = url;
        this.coverUrl = coverUrl;
        this.titleText = title;
        this.title.setText(title);
        if (coverUrl != null && coverUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(coverUrl, thumb);
        }
        showState();
        // Acts as a start click; in IDLE this prepares and, once prepared, plays.
        if (autoPlay) {
            onClick(start);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == start) {
            if (state == IDLE) {
                prepare();
            } else if (state == PLAYING) {
                player.pause();
                state = PAUSED;
            } else if (state == PAUSED || state == COMPLETED) {
                player.start();
                state = PLAYING;
                // The tick stopped when playback paused or completed, so it is started again here.
                handler.post(tick);
            }
            showState();
        } else if (v == fullscreen || v == back) {
            // The full-screen view has a dialog and dismisses it; the small view has none and
            // opens full screen.
            if (dialog != null) {
                dialog.dismiss(); // onDetachedFromWindow hands the player back
            } else {
                enterFullscreen();
            }
        } else {
            // 点击画面: 显示/隐藏控制栏
            boolean show = bottomControl.getVisibility() != View.VISIBLE;
            bottomControl.setVisibility(show ? View.VISIBLE : View.GONE);
            titleContainer.setVisibility(show ? View.VISIBLE : View.GONE);
            // The thin bottom progress bar is shown exactly when the bottom control bar is hidden.
            bottomProgressbar.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    private void prepare() {
        // With no URL the view stays IDLE and the start click does nothing.
        if (url == null) {
            return;
        }
        player = new MediaPlayer();
        listen();
        try {
            player.setDataSource(getContext(), Uri.parse(url));
            if (surfaceReady) {
                player.setDisplay(holder);
            }
            // Playback begins in onPrepared; state is set after this call so a throw above never
            // leaves PREPARING.
            player.prepareAsync();
            state = PREPARING;
        } catch (Exception e) {
            // Any failure goes through onError, which releases the player, resets to IDLE and
            // shows a toast.
            onError(player, 0, 0);
        }
    }

    private void listen() {
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
    }

    private void enterFullscreen() {
        Dialog d = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setContentView(R.layout.activity_fullscreen);
        // small and dialog are set before setUp, so setUp's showState already shows the back
        // button and shrink icon.
        VideoPlayer full = (VideoPlayer) d.findViewById(R.id.jcvideoplayer);
        full.small = this;
        full.dialog = d;
        // No autoplay here: take hands over the running player instead of preparing a second one.
        full.setUp(url, coverUrl, titleText, false);
        full.take(this);
        d.show();
    }

    /**
     * Takes the MediaPlayer (and its state) over from another player view.
     */
    private void take(VideoPlayer from) {
        // Moves ownership: the source loses its player and goes back to IDLE with its cover shown.
        from.handler.removeCallbacks(from.tick);
        player = from.player;
        state = from.state;
        from.player = null;
        from.state = IDLE;
        from.showState();
        if (player != null) {
            // Re-registers this view as listener so prepared, completion, error and buffering
            // callbacks reach the new owner.
            listen();
            if (surfaceReady) {
                player.setDisplay(holder);
            }
        }
        showState();
        // Posted once so times show at once even when paused; it repeats only while PLAYING.
        handler.post(tick);
    }

    private void showState() {
        boolean full = dialog != null;
        back.setVisibility(full ? View.VISIBLE : View.GONE);
        fullscreen.setImageResource(full ? R.drawable.shrink_video : R.drawable.enlarge_video);
        cover.setVisibility(state == IDLE ? View.VISIBLE : View.GONE);
        loading.setVisibility(state == PREPARING ? View.VISIBLE : View.GONE);
        start.setVisibility(state == PREPARING ? View.GONE : View.VISIBLE);
        start.setImageResource(state == PLAYING ? R.drawable.click_video_pause_selector : R.drawable.click_video_play_selector);
    }

    private void showProgress() {
        if (player == null || state == IDLE || state == PREPARING) {
            return;
        }
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        current.setText(time(position));
        total.setText(time(duration));
        // Long arithmetic keeps position*100 from overflowing; e.g. position 30000 and duration
        // 120000 give 3000000/120000 = 25.
        int percent = duration > 0 ? (int) (position * 100L / duration) : 0;
        progress.setProgress(percent);
        bottomProgressbar.setProgress(percent);
    }

    private static String time(int ms) {
        // Negative times count as zero; e.g. 3725000 ms is 3725 s, giving "1:02:05", and 65000 ms
        // gives "01:05".
        int s = Math.max(ms, 0) / 1000;
        return s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format("%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        state = PLAYING;
        showState();
        handler.post(tick);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // From COMPLETED a start click calls player.start, which plays the clip again from its
        // beginning.
        state = COMPLETED;
        showProgress();
        showState();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so the MediaPlayer does not go on to call
        // onCompletion.
        release();
        Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        progress.setSecondaryProgress(percent);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null && state != IDLE && state != PREPARING) {
            // Seeks only when the finger lifts; e.g. duration 200000 ms with progress 40 seeks to
            // 80000 ms.
            player.seekTo((int) ((long) player.getDuration() * seekBar.getProgress() / 100));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    private void release() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
        state = IDLE;
        showState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A full-screen view detaches when its dialog is dismissed and gives the player back; a
        // small view releases it.
        if (small != null) {
            // 退出全屏: the small player goes on with the same MediaPlayer
            small.take(this);
        } else {
            release();
        }
    }
}
