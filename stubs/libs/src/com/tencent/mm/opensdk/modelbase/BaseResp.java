// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk.modelbase.BaseResp): only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

/**
 * WeChat's answer to a request.
 */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
