/*
 * Shares a web page to a WeChat chat or to Moments: after checking that the app is installed, a
 * background thread downloads the thumbnail, builds the message and sends it. mIWXShared is public
 * and reset on each call, so the result path always reaches the latest listener; here it only
 * receives error, for a missing app or a refused sendReq.
 */
package solnelor.com.share.weixinshared;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.InputStream;
import java.net.URL;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.payment.zhifubao.AhTost;

/**
 * 分享网页到微信好友/朋友圈；微信的结果由 WXEntryActivity 交给 mIWXShared
 */
public class WeiXinShared {
    public static final int KEY_WEIXI_FRIEND = 1;//微信好友
    public static final int KEY_WEIXIN_FRIENDS = 2;//微信朋友圈

    private Activity mActivity;
    public IWXShared mIWXShared;

    public WeiXinShared(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param type     KEY_WEIXI_FRIEND 或 KEY_WEIXIN_FRIENDS
     * @param imageUrl 缩略图地址
     * @param url      分享的网页地址
     */
    public void sharedWX(final int type, final String title, final String content, final String imageUrl, final String url, IWXShared iwxShared) {
        mIWXShared = iwxShared;
        final IWXAPI api = WeiXinUtil.getmTencent(mActivity);
        if (!api.isWXAppInstalled()) {
            AhTost.toast(mActivity, "您还未安装微信客户端");
            // Runs on the caller's thread here, while the later failure is posted to the UI
            // thread.
            mIWXShared.sharedCallback(IWXShared.WXCallback.error);
            return;
        }
        new Thread() {//缩略图要先下载
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = content;
                try {
                    // The thumbnail url goes through serverUrl too, so the server.url override
                    // applies; any download or decode error only leaves the message without a
                    // thumbnail.
                    InputStream in = new URL(AsyHttpClicenUtils.serverUrl(imageUrl)).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap != null) {
                        // Always scaled to 120x120, whatever the source's aspect ratio.
                        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));//微信要求缩略图小于32k
                    }
                } catch (Exception e) {
                    Log.e("WeiXinShared", "thumb: " + e);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The time suffix gives each request its own transaction id.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                // Any type but KEY_WEIXIN_FRIENDS, unknown values included, goes to a chat.
                req.scene = type == KEY_WEIXIN_FRIENDS ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                if (!api.sendReq(req)) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mIWXShared.sharedCallback(IWXShared.WXCallback.error);
                        }
                    });
                }
            }
        }.start();
    }
}
