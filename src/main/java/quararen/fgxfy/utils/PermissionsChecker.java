/*
 * Checks runtime permissions against the application Context, so a checker never holds the Context
 * it was built with.
 */
package quararen.fgxfy.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {
    private final Context context;

    public PermissionsChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    /** 有任一权限未授予时返回 true */
    public boolean lacksPermissions(String... permissions) {
        // This returns at the first denied permission, and an empty argument list gives false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
