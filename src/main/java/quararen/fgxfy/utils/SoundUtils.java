/*
 * Plays short raw sound resources through one SoundPool owned by a lazily created singleton. The
 * first request for a resource only starts loading it, and the load-complete listener plays it
 * once loading succeeds. Later requests play the cached sample id straight away.
 */
package quararen.fgxfy.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * 点击音效
 */
public class SoundUtils {
    private static SoundUtils instance;
    private SoundPool soundPool;
    /**
     * Maps a raw resource id to the sample id that SoundPool.load returned, so each resource is
     * loaded once.
     */
    private final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();

    public static synchronized SoundUtils getInstance() {
        if (instance == null) {
            instance = new SoundUtils();
        }
        return instance;
    }

    /** 第一次加载完成后播放，之后直接播放 */
    public void playSounds(Context context, int rawRes) {
        if (soundPool == null) {
            // Built on first use and shared by every resource afterwards; at most two streams play
            // at once.
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    // Status 0 means the load succeeded; a failed load plays nothing.
                    if (status == 0) {
                        pool.play(sampleId, 1, 1, 0, 0, 1);
                    }
                }
            });
        }
        Integer soundId = sounds.get(rawRes);
        if (soundId == null) {
            // The id is stored at once, so a second tap before loading finishes takes the play
            // branch instead of loading again.
            sounds.put(rawRes, soundPool.load(context.getApplicationContext(), rawRes, 1));
        } else {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }
}
