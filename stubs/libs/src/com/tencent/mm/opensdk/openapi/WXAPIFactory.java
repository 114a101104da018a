// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk.openapi.WXAPIFactory): only the members this app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Makes the IWXAPI.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * The app id takes effect with IWXAPI.registerApp; the signature is not checked here.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context);
    }
}
