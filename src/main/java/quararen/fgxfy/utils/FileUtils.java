/*
 * Looks for files under external storage, pulls out file extensions, and builds ACTION_VIEW
 * intents that ask another app to open a local file as a given MIME type.
 */
package quararen.fgxfy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** path 为外部存储下的相对路径，如 "/fgxf1/a.doc" */
    public static boolean checkFileExists(String path) {
        // The path is appended directly, so it must start with "/" to land inside the storage
        // folder.
        return new File(Environment.getExternalStorageDirectory() + path).exists();
    }

    /** 文件后缀（不含点），没有时返回 "" */
    public static String getFileFormat(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name, so "/a.b/c" gives "". For
        // "/x/a.tar.gz", only "gz" is returned.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        // A trailing dot, as in "a.", yields "".
        return path.substring(dot + 1);
    }

    /**
     * The Context is not used by any of these builders; only the path and the MIME type shape the
     * intent.
     */
    public static Intent getExcelFileIntent(Context context, String path) {
        return viewIntent(path, "application/vnd.ms-excel");
    }

    public static Intent getWordFileIntent(Context context, String path) {
        return viewIntent(path, "application/msword");
    }

    public static Intent getPdfFileIntent(Context context, String path) {
        return viewIntent(path, "application/pdf");
    }

    public static Intent getPPTFileIntent(Context context, String path) {
        return viewIntent(path, "application/vnd.ms-powerpoint");
    }

    public static Intent getVideoFileIntent(String path) {
        return viewIntent(path, "video/*");
    }

    public static Intent getOtherFileIntent(Context context, String path) {
        return viewIntent(path, "*/*");
    }

    private static Intent viewIntent(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Here path must be a full file path, unlike checkFileExists, which takes a path relative
        // to external storage.
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        return intent;
    }
}
