// Stand-in for xUtils 2 (com.lidroid.xutils): the members the app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Downloads url to the file target on a background thread. The bytes go to target + ".tmp"
     * first and are renamed when complete, so target exists only after a whole download.
     * Progress is reported at most every 200 ms.
     */
    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        // Each call starts its own thread and hands back nothing that could cancel the download,
        // unlike xUtils, whose download returns an HttpHandler for that.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(target);
                File tmp = new File(target + ".tmp");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    int code = conn.getResponseCode();
                    if (code / 100 != 2) {
                        throw new HttpException("HTTP " + code, null);
                    }
                    long total = conn.getContentLength();
                    long current = 0;
                    long lastReport = 0;
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(tmp);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        loading(callBack, total, 0);
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= 200) {
                                lastReport = now;
                                loading(callBack, total, current);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (!tmp.renameTo(file)) {
                        throw new IOException("cannot rename " + tmp + " to " + file);
                    }
                    // as in xUtils, the last progress report comes when the file is in place
                    loading(callBack, total, current);
                    final File result = file;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(result));
                        }
                    });
                } catch (Exception e) {
                    tmp.delete();
                    final HttpException error = e instanceof HttpException
                            ? (HttpException) e : new HttpException(e.toString(), e);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(error, error.getMessage());
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void loading(final RequestCallBack<File> callBack, final long total, final long current) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }
}
