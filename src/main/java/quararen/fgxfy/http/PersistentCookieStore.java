/*
 * Keeps HTTP cookies in a list in memory and mirrors that whole list into one SharedPreferences
 * string. The constructor parses the string back in. Each change rewrites it: addCookie always,
 * clear always, and clearExpired only when it removes something. getCookies filters out expired
 * entries without deleting them. Public methods are synchronized on the instance, so one store can
 * be shared between threads. Separate instances each hold their own list but write to the same
 * key.
 */
package quararen.fgxfy.http;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Cookie store kept in SharedPreferences, so the session survives a restart.
 * Each instance reads the saved cookies when it is made and saves on every change.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String PREFS = "CookiePrefsFile";
    private static final String KEY = "cookies";
    private final SharedPreferences prefs;
    private final List<Cookie> cookies = new ArrayList<Cookie>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // one cookie a line: name, value, domain, path, expiry millis (empty = session cookie)
        for (String line : prefs.getString(KEY, "").split("\n")) {
            // A limit of -1 keeps trailing empty fields, so a session cookie whose expiry field is
            // empty still splits into 5 fields.
            String[] f = line.split("\t", -1);
            if (f.length < 5) {
                continue;
            }
            BasicClientCookie cookie = new BasicClientCookie(f[0], f[1]);
            cookie.setDomain(f[2]);
            cookie.setPath(f[3]);
            if (f[4].length() > 0) {
                // A non-numeric expiry makes Long.parseLong throw NumberFormatException out of the
                // constructor.
                cookie.setExpiryDate(new Date(Long.parseLong(f[4])));
            }
            cookies.add(cookie);
        }
    }

    /** Replaces the cookie with the same name, domain and path; an expired cookie only removes it. */
    @Override
    public synchronized void addCookie(Cookie cookie) {
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            Cookie c = it.next();
            // Names are compared case-sensitively. Domain and path are compared ignoring case, and
            // null matches only null.
            if (c.getName().equals(cookie.getName()) && same(c.getDomain(), cookie.getDomain())
                    && same(c.getPath(), cookie.getPath())) {
                it.remove();
            }
        }
        // When the new cookie is already expired, the removal above acts as a delete and nothing
        // is added back.
        if (!cookie.isExpired(new Date())) {
            cookies.add(cookie);
        }
        // The store is written even when the list did not change.
        save();
    }

    /** The cookies that have not expired. */
    @Override
    public synchronized List<Cookie> getCookies() {
        // A new list is returned, so callers cannot change the store through it. Expired entries
        // stay stored until clearExpired runs.
        List<Cookie> list = new ArrayList<Cookie>();
        Date now = new Date();
        for (Cookie c : cookies) {
            if (!c.isExpired(now)) {
                list.add(c);
            }
        }
        return list;
    }

    @Override
    public synchronized boolean clearExpired(Date date) {
        boolean removed = false;
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            if (it.next().isExpired(date)) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            save();
        }
        return removed;
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
        save();
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Only name, value, domain, path and expiry are written. A null path is saved as "/", and a
     * null domain is saved as "", which reloads as "" rather than null.
     */
    private void save() {
        StringBuilder sb = new StringBuilder();
        for (Cookie c : cookies) {
            sb.append(c.getName()).append('\t').append(c.getValue()).append('\t')
                    .append(c.getDomain() == null ? "" : c.getDomain()).append('\t')
                    .append(c.getPath() == null ? "/" : c.getPath()).append('\t')
                    .append(c.getExpiryDate() == null ? "" : String.valueOf(c.getExpiryDate().getTime())).append('\n');
        }
        // commit writes synchronously on the calling thread and waits until the write is done.
        prefs.edit().putString(KEY, sb.toString()).commit();
    }
}
