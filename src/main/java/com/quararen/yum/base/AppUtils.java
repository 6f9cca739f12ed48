/*
 * Returns the application's manifest label, loaded through the package manager, as a string.
 */
package com.quararen.yum.base;

import android.content.Context;

public class AppUtils {

    /** 应用名称（清单中的 label） */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
