package quararen.fgxfy.base;

import android.os.Environment;

import java.io.File;

/**
 * App-wide constants.
 */
public class AppConfig {
    /** Folder for cropped/picked pictures to upload; ends with a separator. */
    public static final String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "fgxf" + File.separator + "Portrait" + File.separator;
}
