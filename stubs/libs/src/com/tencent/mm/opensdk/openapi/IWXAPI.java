// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk.openapi.IWXAPI): only the members this app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The app's link to WeChat.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * Hands the request to WeChat; the answer comes back later through the app's
     * wxapi.WXEntryActivity.
     */
    boolean sendReq(BaseReq req);

    /**
     * Reads WeChat's answer from the intent that started wxapi.WXEntryActivity; false when the
     * intent holds none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
