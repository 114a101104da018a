// Stand-in for the WeChat Open SDK's IWXAPI implementation. There is no WeChat app here, so this
// class plays it: a request comes straight back as an answer to <package>.wxapi.WXEntryActivity.
// The signed-in WeChat user is the system property "wechat.user" (default wx_user_1); a sign-in
// answers with code "<user>:<random nonce>". The last share request is kept in lastShared, and the
// app id it went out under in lastSharedAppId.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

/**
 * The IWXAPI that WXAPIFactory makes.
 */
public final class StandInWXAPI implements IWXAPI {

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_AUTH_STATE = "_wxapi_sendauth_resp_state";

    /**
     * The last share request sent, for tests to read; null before the first one.
     */
    public static volatile SendMessageToWX.Req lastShared;

    /**
     * The app id registered on the API that sent lastShared.
     */
    public static volatile String lastSharedAppId;

    private final Context mContext;
    private String mRegisteredAppId;

    StandInWXAPI(Context context) {
        mContext = context;
    }

    @Override
    public boolean registerApp(String appId) {
        mRegisteredAppId = appId;
        return true;
    }

    /**
     * The stand-in is the WeChat app, so it is always there.
     */
    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    /**
     * Answers a sign-in or a share at once, with success, by starting the app's
     * wxapi.WXEntryActivity. Refused (false) before registerApp.
     */
    @Override
    public boolean sendReq(BaseReq req) {
        if (mRegisteredAppId == null) {
            return false;
        }
        String packageName = mContext.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE, req.getType());
        intent.putExtra(EXTRA_TRANSACTION, req.transaction);
        intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        if (req instanceof SendAuth.Req) {
            String user = System.getProperty("wechat.user", "wx_user_1");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            intent.putExtra(EXTRA_AUTH_CODE, user + ":" + nonce);
            intent.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof SendMessageToWX.Req) {
            lastSharedAppId = mRegisteredAppId;
            lastShared = (SendMessageToWX.Req) req;
        } else {
            return false;
        }
        mContext.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                authResp.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                resp = authResp;
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
