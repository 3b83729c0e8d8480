/*
 * Loads a remote image into an ImageView on a fixed pool of three daemon threads: the URL is first
 * stored in the view's tag, a worker downloads and decodes it, and the main thread sets the bitmap
 * only if the tag still holds that URL.
 */
package com.zhy.toolsutils.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zhy.toolsutils.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络图片加载：后台线程下载解码，回到主线程设置
 */
public class ImageLoad {
    // 守护线程，不阻止进程退出
    private static final ExecutorService mPool = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImageLoad");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void loadImgDefault(Context context, final ImageView imageView, final String url) {
        // 列表复用时只设置最后一次请求的图片
        imageView.setTag(R.id.zhy_image_url, url);
        // The tag is set before this check, so an empty URL still cancels any earlier download for
        // the view.
        if (url == null || url.equals("") || url.equals("null")) {
            return;
        }
        mPool.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Ten-second connect and read limits apply; any failure or an undecodable
                    // stream leaves the view unchanged.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    conn.disconnect();
                } catch (Exception e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                final Bitmap result = bitmap;
                // Views may only be changed on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a view asks for A, then B; if A finishes last, the tag is B and
                        // A's bitmap is dropped.
                        if (url.equals(imageView.getTag(R.id.zhy_image_url))) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }
}
