/*
 * Each public call builds a request and passes it to execute. execute sends the request through a
 * fresh DefaultHttpClient carrying a hand-built Cookie header, records the cookies the reply sets
 * through a capturing store, and merges them in with keep. The shared store is created lazily on
 * first use and held in the static MyCookieStore.cookieStore, so every caller in the process uses
 * the same one. store and keep are synchronized on the class, but the network exchange itself is
 * not, so requests can run in parallel.
 */
package quararen.fgxfy.utils;

import android.content.Context;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.MyCookieStore;
import quararen.fgxfy.http.PersistentCookieStore;

/**
 * HTTP calls to the backend. The backend goes by several host names, so it keeps one session:
 * the stored cookies go with every request whatever the host, and each cookie the backend sets is
 * kept (in MyCookieStore, a PersistentCookieStore) under every host name used so far, so that
 * WebViewActivity finds it for the page's host. Returns the reply body, or null on failure.
 */
public class HttpUtil {
    /**
     * Applied both as the connect timeout and as the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 15000;

    /** Form POST (UTF-8) of the given pairs. */
    public static String postByHttpClient(Context context, String url, NameValuePair... params) throws Exception {
        HttpPost post = new HttpPost(url);
        // With no pairs, this sends an empty form body.
        post.setEntity(new UrlEncodedFormEntity(Arrays.asList(params), "UTF-8"));
        return execute(context, post);
    }

    public static String getByHttpClient(Context context, String url) throws Exception {
        return execute(context, new HttpGet(url));
    }

    /** multipart/form-data POST, one file part per map entry (part name = key). */
    public static String uploadByHttpClient(Context context, String url, Map<String, File> files) throws Exception {
        // The current time in the boundary makes it change between calls.
        String boundary = "----fgxf" + System.currentTimeMillis();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole body is built in memory, so memory use grows with the total size of the files.
        // An empty map sends only the closing boundary.
        for (Map.Entry<String, File> e : files.entrySet()) {
            // Every part is labelled image/jpeg whatever the file holds, and the file name is
            // written into the header as it is.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + e.getValue().getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            // A missing file throws FileNotFoundException, which propagates to the caller instead
            // of turning into null.
            InputStream in = new FileInputStream(e.getValue());
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        // The boundary declared here must match the separators written above, or the backend
        // cannot split the parts.
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        HttpPost post = new HttpPost(url);
        post.setEntity(entity);
        return execute(context, post);
    }

    private static synchronized CookieStore store(Context context) {
        if (MyCookieStore.cookieStore == null) {
            // This falls back to the application context when the caller passes null.
            MyCookieStore.cookieStore = new PersistentCookieStore(context != null ? context : App.getContext());
        }
        return MyCookieStore.cookieStore;
    }

    private static String execute(Context context, HttpRequestBase request) {
        CookieStore store = store(context);
        // This host is what keep adds to the known set when the reply is merged.
        String host = request.getURI().getHost();
        StringBuilder header = new StringBuilder();
        // All stored, unexpired cookies are sent whatever their domain or path. Because keep
        // stores a copy per host, byName cuts these down to one value per name.
        for (Cookie c : byName(store).values()) {
            header.append(header.length() > 0 ? "; " : "").append(c.getName()).append('=').append(c.getValue());
        }
        if (header.length() > 0) {
            request.setHeader("Cookie", header.toString());
        }
        // the client's own store only collects what this reply sets
        final List<Cookie> received = new ArrayList<Cookie>();
        // A new client is made for every request, so no connection is reused between calls.
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
        HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
        // this spec also reads Max-Age
        HttpClientParams.setCookiePolicy(client.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
        // This store only records cookies and never holds them, so the client attaches no Cookie
        // header of its own and the one set above is the only one sent.
        client.setCookieStore(new BasicCookieStore() {
            @Override
            public synchronized void addCookie(Cookie cookie) {
                received.add(cookie);
            }
        });
        try {
            HttpResponse response = client.execute(request);
            HttpEntity entity = response.getEntity();
            // An empty-bodied reply gives a null body.
            String body = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
            // This runs before the status check, so cookies set by a non-2xx reply are kept too.
            keep(store, host, received);
            int status = response.getStatusLine().getStatusCode();
            // For example, a 200 returns the body, while a 302 or 500 returns null.
            return status >= 200 && status < 300 ? body : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs on every path and releases the client's connections.
            client.getConnectionManager().shutdown();
        }
    }

    /** Stored cookies, one per name. */
    private static Map<String, Cookie> byName(CookieStore store) {
        Map<String, Cookie> map = new LinkedHashMap<String, Cookie>();
        for (Cookie c : store.getCookies()) {
            // When a name repeats, the later cookie's value wins, but the name keeps its first
            // position in the header order.
            map.put(c.getName(), c);
        }
        return map;
    }

    /** Stores the received cookies (an expired one deletes) under every known host plus this one. */
    private static synchronized void keep(CookieStore store, String host, List<Cookie> received) {
        Set<String> hosts = new HashSet<String>();
        for (Cookie c : store.getCookies()) {
            hosts.add(c.getDomain());
        }
        // Nothing needs doing when nothing was received and the host is either already known or
        // the store is empty.
        if (received.isEmpty() && (hosts.isEmpty() || hosts.contains(host))) {
            return;
        }
        // Adding the current host means a host seen for the first time gets copies of the existing
        // cookies even when the reply set none.
        hosts.add(host);
        Map<String, Cookie> cookies = byName(store);
        for (Cookie c : received) {
            // A received cookie overrides the stored one of the same name.
            cookies.put(c.getName(), c);
        }
        for (Cookie c : cookies.values()) {
            // For example, with sid stored for host a and token received from host b, this stores
            // sid and token under both a and b, making four addCookie calls.
            for (String h : hosts) {
                // Each copy keeps only name, value and expiry; its domain becomes the host and its
                // path "/". Through addCookie, an expired copy removes that name for the host.
                BasicClientCookie copy = new BasicClientCookie(c.getName(), c.getValue());
                copy.setDomain(h);
                copy.setPath("/");
                copy.setExpiryDate(c.getExpiryDate());
                store.addCookie(copy);
            }
        }
    }
}
