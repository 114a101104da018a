// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk.constants.ConstantsAPI): only the members this app calls.
package com.tencent.mm.opensdk.constants;

/**
 * Request / response types, as answered by BaseReq.getType() and BaseResp.getType().
 */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

    private ConstantsAPI() {
    }
}
