package quararen.fgxfy.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers.
 */
public class ImageTools {

    /** Writes bmp to file as JPEG at the given quality (0-100); errors are only logged. */
    public static void compressImageToFile(Bitmap bmp, File file, int quality) {
        FileOutputStream out = null;
        try {
            // Creates or truncates the file; a path that cannot be opened is only logged.
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the file handle is released even when compress throws.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
