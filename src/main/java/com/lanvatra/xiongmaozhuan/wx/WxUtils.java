package com.lanvatra.xiongmaozhuan.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.util.ContextUtil;
import com.lanvatra.xiongmaozhuan.util.ThreadUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat sign-in and sharing. WeChat answers through wxapi.WXEntryActivity: a sign-in comes back
 * as a WXEntryEvent carrying the code for the server.
 */
public class WxUtils {

    /**
     * Longest side of a share thumbnail in pixels; WeChat refuses thumbnails over 32 KB.
     */
    private static final int THUMB_SIZE = 150;

    private static volatile WxUtils sInstance;

    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private IWXAPI mApi;
    private Context mApiContext;
    private String mApiAppId;

    /**
     * Registers the app with WeChat right away.
     */
    private WxUtils() {
        getApi();
    }

    public static WxUtils getInstance() {
        if (sInstance == null) {
            synchronized (WxUtils.class) {
                if (sInstance == null) {
                    sInstance = new WxUtils();
                }
            }
        }
        return sInstance;
    }

    private IWXAPI getApi() {
        return getApi(Constants.WeChat.APP_ID);
    }

    /**
     * The API bound to the current application context and app id. That context only changes when
     * a new Application is created in the same process (as in each Robolectric test); for another
     * context or app id the API is made and registered again.
     */
    private IWXAPI getApi(String appId) {
        Context context = ContextUtil.getContext();
        if (mApi == null || mApiContext != context || !appId.equals(mApiAppId)) {
            mApiContext = context;
            mApiAppId = appId;
            mApi = WXAPIFactory.createWXAPI(context, appId, true);
            mApi.registerApp(appId);
        }
        return mApi;
    }

    /**
     * 微信登录: asks WeChat for an authorisation code with the user-info scope.
     */
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = Constants.WeChat.SCOPE_USERINFO;
        req.state = String.valueOf(System.currentTimeMillis());
        getApi().sendReq(req);
    }

    /**
     * 分享网页到微信. The image is downloaded first and sent as the thumbnail; when it cannot be
     * fetched or decoded, the page is shared without one.
     *
     * @param scene Constants.WeChat.SHARE_CHANNEL_FRIENDS (chat) or SHARE_CHANNEL_MOMENTS
     */
    public void shareWebpageToWx(String webpageUrl, String title, String description, String imageUrl, int scene) {
        shareWebpageToWx(Constants.WeChat.APP_ID, webpageUrl, title, description, imageUrl, scene);
    }

    /**
     * As above, sent under the given WeChat app id (e.g. the one the app-id service served).
     */
    public void shareWebpageToWx(final String appId, final String webpageUrl, final String title,
                                 final String description, String imageUrl, final int scene) {
        HttpUrl url = imageUrl == null ? null : HttpUrl.parse(imageUrl);
        if (url == null) {
            sendWebpage(appId, webpageUrl, title, description, null, scene);
            return;
        }
        mOkHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendWebpageOnUIThread(appId, webpageUrl, title, description, null, scene);
            }

            @Override
            public void onResponse(Call call, Response response) {
                byte[] thumb = null;
                try {
                    if (response.isSuccessful()) {
                        thumb = toThumb(response.body().bytes());
                    }
                } catch (IOException e) {
                    thumb = null;
                } finally {
                    response.close();
                }
                sendWebpageOnUIThread(appId, webpageUrl, title, description, thumb, scene);
            }
        });
    }

    private void sendWebpageOnUIThread(final String appId, final String webpageUrl, final String title, final String description,
                                       final byte[] thumb, final int scene) {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                sendWebpage(appId, webpageUrl, title, description, thumb, scene);
            }
        });
    }

    private void sendWebpage(String appId, String webpageUrl, String title, String description, byte[] thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        message.thumbData = thumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        getApi(appId).sendReq(req);
    }

    /**
     * Scales the image so its longer side is THUMB_SIZE and encodes it as JPEG; null when the
     * bytes are no image.
     */
    private static byte[] toThumb(byte[] imageBytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (bitmap == null) {
            return null;
        }
        float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
