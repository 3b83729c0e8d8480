// Stand-in for the Qiniu SDK's UploadManager, because Qiniu's storage server cannot be had and
// `new UploadManager()` cannot be pointed elsewhere: the bytes go by HTTP POST (raw body,
// application/octet-stream) to the backend stand-in at <server.url>/upload?key=<key>&token=<token>,
// where server.url is a Java system property (e.g. http://127.0.0.1:8080). The handler is called
// on the main thread with the HTTP outcome and the reply parsed as JSON ({"key":..,"hash":..});
// without server.url the upload fails.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UploadManager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * options is ignored here: no progress reports, cancellation or extra params, unlike the SDK's
     * UploadOptions.
     */
    public void put(final byte[] data, final String key, final String token,
                    final UpCompletionHandler handler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                JSONObject reply = null;
                String server = System.getProperty("server.url");
                if (server == null || server.trim().isEmpty()) {
                    Log.e("UploadManager", "server.url is not set, upload of " + key + " failed");
                } else {
                    HttpURLConnection conn = null;
                    try {
                        String url = server.trim().replaceAll("/+$", "") + "/upload?key="
                                + URLEncoder.encode(key == null ? "" : key, "UTF-8")
                                + "&token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8");
                        conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/octet-stream");
                        conn.setFixedLengthStreamingMode(data.length);
                        OutputStream out = conn.getOutputStream();
                        out.write(data);
                        out.close();
                        status = conn.getResponseCode();
                        InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        for (int n; in != null && (n = in.read(buf)) != -1; ) {
                            body.write(buf, 0, n);
                        }
                        reply = new JSONObject(body.toString("UTF-8"));
                    } catch (Exception e) {
                        Log.e("UploadManager", "upload of " + key + " failed: " + e);
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
                final ResponseInfo info = new ResponseInfo(status);
                final JSONObject response = reply;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, info, response);
                    }
                });
            }
        }).start();
    }
}
