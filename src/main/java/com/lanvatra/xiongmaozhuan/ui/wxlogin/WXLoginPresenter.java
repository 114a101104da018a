/*
 * Turns a WeChat auth code and an optional invite code into a login request, saves the returned
 * token and reports the outcome to the view. wxLogin builds the form, passes the model's
 * Observable and an observer to RetrofitManager.request, and adds the resulting subscription to
 * mRxManager. The model and the view must both be attached before the call.
 */
package com.lanvatra.xiongmaozhuan.ui.wxlogin;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.bean.WXLoginBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;
import com.lanvatra.xiongmaozhuan.util.ContextUtil;
import com.lanvatra.xiongmaozhuan.util.SpUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class WXLoginPresenter extends WXLoginContract.AbstractPresenter {
    @Override
    public void wxLogin(String code, String vcode) {
        // With no model or view, nothing is sent and the view gets no callback.
        if (mModel == null || mView == null) return;

        Map<String, String> params = new HashMap<>();
        params.put(Constants.WXLogin.KEY_WX_LOGIN_CODE, code);
        // A form field cannot be null, so a missing invite code goes as an empty one.
        params.put(Constants.WXLogin.KEY_WX_LOGIN_VCODE, StringUtils.notEmpty(vcode) ? vcode : "");
        mRxManager.add(RetrofitManager.getInstance().request(mModel.wxLogin(params), new BaseObserver<BaseResponse<WXLoginBean>>() {
            @Override
            public void onSuccess(BaseResponse<WXLoginBean> response) {
                WXLoginBean bean = response.getData();
                // Success needs a non-empty token, as for the phone login.
                if (bean != null && StringUtils.notEmpty(bean.getToken())) {
                    // The token is written before onWxLogin so the view can read it inside its
                    // callback.
                    SpUtils.saveString(ContextUtil.getContext(), Constants.Api.KEY_TOKEN, bean.getToken());
                    // isNewMember is true only when is_new_member equals VALUE_IS_NEW_MEMBER_NEW;
                    // any other value counts as an existing member.
                    mView.onWxLogin(true, bean.getIs_new_member() == Constants.WXLogin.VALUE_IS_NEW_MEMBER_NEW, null);
                } else {
                    // A response with no data or an empty token is a failure, and the server's
                    // message is passed on.
                    mView.onWxLogin(false, false, response.getMessage());
                }
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                // The base observer's own error handling runs first; then the view gets the
                // error's message.
                super.onError(netErrorBean);
                mView.onWxLogin(false, false, netErrorBean.getMessage());
            }
        }));
    }
}
