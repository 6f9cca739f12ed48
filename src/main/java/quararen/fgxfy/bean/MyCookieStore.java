/*
 * Holds one process-wide static CookieStore, which stays null until something assigns it.
 */
package quararen.fgxfy.bean;

import org.apache.http.client.CookieStore;

public class MyCookieStore {
    private static final String TAG = "MyCookieStore";

    public static CookieStore cookieStore = null;
}
