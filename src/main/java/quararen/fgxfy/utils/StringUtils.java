package quararen.fgxfy.utils;

import android.content.Context;

public class StringUtils {

    public static String[] getArrayStr(Context context, int arrayRes) {
        return context.getResources().getStringArray(arrayRes);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
