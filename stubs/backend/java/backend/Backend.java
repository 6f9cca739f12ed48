// Stand-in for the app's backend server (the real one can't be had): the HTTP side. It listens on
// 127.0.0.1:80, answers every host name of stubs/hosts, routes on the path only and hands /api/* to Api.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves one in-memory Api, built from seed.json under backend.dir, over the JDK HttpServer on a
 * cached pool of daemon threads. serve parses each request's query, form or multipart body and
 * PHPSESSID cookie into a Req, then answers by path: /api/ calls go to Api as JSON plus any cookie
 * it sets, /files/ come from disk, /uploads/ come from Api, any .jpg, .jpeg or .png path gets
 * files/default.png, and every other path gets an Api HTML page. A thrown exception becomes a 500
 * carrying its text. start must run before serve, since serve reads the static api and dir that
 * start sets.
 */
public class Backend {
    private static HttpServer server;
    private static ExecutorService pool;
    static Api api;
    static File dir;

    /** One request: its fields (query, form or multipart), session id and uploaded file. */
    static class Req {
        String path;
        Map<String, String> p = new HashMap<>();
        String sid;
        byte[] file;
        String fileName;
        String setCookie;
    }

    /** Starts the stand-in with a fresh state from the seed; does nothing when it already runs. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            dir = new File(System.getProperty("backend.dir", "stubs/backend"));
            api = new Api(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), UTF_8));
            server = HttpServer.create(new InetSocketAddress(System.getProperty("backend.address", "127.0.0.1"), 80), 50);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) {
                    serve(ex);
                }
            });
            pool = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }
            });
            server.setExecutor(pool);
            server.start();
        } catch (IOException e) {
            server = null;
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:80 (seed " + dir + ")");
        new CountDownLatch(1).await();
    }

    static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = parse(ex, path);
            if (path.startsWith("/api/")) {
                String out = api.call(r).toJSONString();
                if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
                send(ex, 200, "application/json; charset=utf-8", out.getBytes(UTF_8));
            } else if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                File f = new File(dir, "files/" + name);
                byte[] b = path.startsWith("/files/") ? (f.isFile() ? Files.readAllBytes(f.toPath()) : null)
                        : api.upload(name);
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
                else send(ex, 200, type(name), b);
            } else if (path.matches(".*\\.(jpg|jpeg|png)")) { // pictures the code names itself (ImageShowActivity)
                send(ex, 200, "image/png", Files.readAllBytes(new File(dir, "files/default.png").toPath()));
            } else {
                send(ex, 200, "text/html; charset=utf-8", api.page(path, r.p).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "doc": return "application/msword";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        form(r.p, ex.getRequestURI().getRawQuery());
        InputStream in = ex.getRequestBody();
        byte[] body = in.readAllBytes();
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ctype.contains("multipart/form-data")) multipart(r, body, ctype);
        else form(r.p, new String(body, UTF_8));
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        Matcher m = Pattern.compile("PHPSESSID=([0-9a-f]+)").matcher(cookie == null ? "" : cookie);
        if (m.find()) r.sid = m.group(1);
        return r;
    }

    static void form(Map<String, String> p, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0)
                p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** Splits a multipart body: the part with a filename is the upload, the others are fields. */
    static void multipart(Req r, byte[] body, String ctype) {
        String boundary = ctype.substring(ctype.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null && (r.file == null || "file".equals(name))) {
                r.file = val.getBytes(ISO_8859_1);
                r.fileName = fileName;
            } else if (name != null && fileName == null) {
                r.p.put(name, new String(val.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
