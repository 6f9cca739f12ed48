package quararen.fgxfy.json;

import android.content.Context;

/**
 * Base of the hand-written JSON readers; keeps the Context they were made with.
 */
public class JsonPacket {
    /**
     * Stored as given; an Activity passed here is held as long as the reader.
     */
    protected Context context;

    public JsonPacket(Context context) {
        this.context = context;
    }
}
