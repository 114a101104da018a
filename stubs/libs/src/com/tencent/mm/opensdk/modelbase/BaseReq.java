// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk.modelbase.BaseReq): only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request the app sends to WeChat.
 */
public abstract class BaseReq {

    /**
     * Chosen by the app; WeChat copies it into the response.
     */
    public String transaction;

    public abstract int getType();
}
