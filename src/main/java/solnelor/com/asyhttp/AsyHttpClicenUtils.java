/*
 * Sends GET or POST requests through one shared AsyncHttpClient, parses the response text with
 * Gson into the class set by asyHttpClicenUtils, and passes the bean or a failure kind to
 * IUpdateUI with the page's LoadingAndRetryManager. asyHttpClicenUtils must be called before post
 * or get, since it sets the context, class, manager and callback that sending uses. Each send may
 * show the loading page and stores a retry task that repeats the same send; success and every
 * failure hide the loading page before the callback. Every URL goes through serverUrl first, so
 * the server.url property redirects all requests.
 */
package solnelor.com.asyhttp;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.payment.zhifubao.AhTost;

/**
 * 网络请求：把返回的JSON解析成实体类交给 IUpdateUI，并管理传入页面的 加载中/重试/空 状态。
 * 用法：getNewInstance(view).asyHttpClicenUtils(context, Bean.class, view, [isToast,] iUpdateUI).post(url, params, isLoading[, isRetry])
 */
public class AsyHttpClicenUtils {
    /**
     * 设置了系统属性 server.url（如 http://127.0.0.1:8080）时，所有请求都发往这个服务器，路径和参数不变
     */
    public static final String KEY_SERVER_URL = "server.url";
    /**
     * Static, so every instance and every request goes through this one client.
     */
    private static final AsyncHttpClient mClient = new AsyncHttpClient() {
        /**
         * 每个请求用自己的 HttpContext（读不到的属性仍取共用的）：共用一个时，同时发出的请求会拿到别的请求已释放的连接而失败
         */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };
    /**
     * Gson is thread-safe and keeps no state between calls, so one static instance serves every
     * response.
     */
    private static final Gson mGson = new Gson();

    private LoadingAndRetryManager mManager;
    private Context mContext;
    private Class mClass;
    private IUpdateUI mUpdateUI;
    private boolean mIsToast = true;

    /**
     * 状态页跟随 asyHttpClicenUtils 传入的 view（调用时总是同一个）
     */
    public static AsyHttpClicenUtils getNewInstance(View view) {
        return new AsyHttpClicenUtils();
    }

    /**
     * 把地址的 协议+主机(+端口) 换成 server.url 设置的服务器；没有设置时原样返回
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(KEY_SERVER_URL);
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        // A url without "://", such as a relative path, is returned unchanged, as are a null url
        // and an unset or empty property.
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        // Drops one trailing slash so the join does not make a double slash, since the rest of the
        // url starts with '/' when it has a path.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(end);
    }

    public <T> AsyHttpClicenUtils asyHttpClicenUtils(Context context, Class<T> clazz, View view, IUpdateUI<T> updateUI) {
        return asyHttpClicenUtils(context, clazz, view, true, updateUI);
    }

    /**
     * @param isToast 请求失败（连不上、服务器出错、解析失败）时是否弹出提示
     */
    public <T> AsyHttpClicenUtils asyHttpClicenUtils(Context context, Class<T> clazz, View view, boolean isToast, IUpdateUI<T> updateUI) {
        // Each call replaces all five fields, so one instance serves one page and callback at a
        // time; generate returns the same manager for the same view, so instances bound to one
        // view share it.
        mContext = context;
        mClass = clazz;
        mManager = LoadingAndRetryManager.generate(view);
        mIsToast = isToast;
        mUpdateUI = updateUI;
        return this;
    }

    public void post(String url, RequestParams params, boolean isLoading) {
        post(url, params, isLoading, true);
    }

    /**
     * @param isLoading 请求期间是否显示加载页
     * @param isRetry   显示重试页后，点击是否重新发这个请求（否则只回到内容页）
     */
    public void post(String url, RequestParams params, boolean isLoading, boolean isRetry) {
        send(true, url, params, isLoading, isRetry);
    }

    public void get(String url, RequestParams params, boolean isLoading, boolean isRetry) {
        send(false, url, params, isLoading, isRetry);
    }

    private void send(final boolean isPost, final String url, final RequestParams params, final boolean isLoading, final boolean isRetry) {
        if (isLoading) {
            mManager.showLoading();
        }
        // Replaced on every send and held by the shared manager, so the retry page always repeats
        // the latest request made for that view, whichever instance sent it.
        mManager.setRetryTask(!isRetry ? null : new Runnable() {
            @Override
            public void run() {
                send(isPost, url, params, isLoading, isRetry);
            }
        });
        // The handler reads mClass, mUpdateUI, mIsToast and mManager when the response arrives,
        // not when the request was sent.
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String text) {
                Object bean;
                try {
                    // A null bean covers both a JsonParseException and text that Gson turns into
                    // null, such as an empty body; both are reported as PARSE.
                    bean = mGson.fromJson(text, mClass);
                } catch (JsonParseException e) {
                    bean = null;
                }
                if (bean == null) {
                    Log.e("AsyHttpClicenUtils", url + " : " + text);
                    fail(ExceptionType.PARSE);
                    return;
                }
                // hideLoading acts only while the loading page shows, so a retry or empty page set
                // meanwhile stays.
                mManager.hideLoading();
                mUpdateUI.update(bean, mManager);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String text, Throwable throwable) {
                Log.e("AsyHttpClicenUtils", url + " : " + statusCode + " " + throwable);
                // Status 0 means no HTTP response came back, such as a failed connection; any real
                // status code counts as a server error.
                fail(statusCode == 0 ? ExceptionType.NETWORK : ExceptionType.SERVER);
            }
        };
        if (isPost) {
            mClient.post(serverUrl(url), params, handler);
        } else {
            mClient.get(serverUrl(url), params, handler);
        }
    }

    /**
     * Loading is hidden before the toast and callback, so sendFail can then show the retry or
     * empty page without it being replaced.
     */
    private void fail(ExceptionType type) {
        mManager.hideLoading();
        if (mIsToast) {
            AhTost.toast(mContext, type.getDetail());
        }
        mUpdateUI.sendFail(type, mManager);
    }
}
