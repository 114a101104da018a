/*
 * Runs the login and bind-info requests and turns each outcome into one view callback. A login
 * counts as successful only when the response has data with a non-empty token, which is saved to
 * preferences before the view is told. The bind-info result is reduced to its info part, with null
 * and false for every failure, as the view contract states.
 */
package com.lanvatra.xiongmaozhuan.ui.login;

import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.bean.PhoneLoginBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;
import com.lanvatra.xiongmaozhuan.util.ContextUtil;
import com.lanvatra.xiongmaozhuan.util.SpUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;

public class LoginPresenter extends LoginContract.AbstractPresenter {
    @Override
    public void login(String phoneNumber, String password) {
        // With no model or view attached the call returns without a request or callback.
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.login(phoneNumber, password), new BaseObserver<BaseResponse<PhoneLoginBean>>() {
            @Override
            public void onSuccess(BaseResponse<PhoneLoginBean> response) {
                PhoneLoginBean phoneLoginBean = response.getData();
                if (phoneLoginBean != null) {
                    String token = phoneLoginBean.getToken();
                    if (StringUtils.notEmpty(token)) {
                        //登录成功
                        SpUtils.saveString(ContextUtil.getContext(), Constants.Api.KEY_TOKEN, token);
                        mView.onLogin(true, null);
                    } else {
                        //登录失败
                        mView.onLogin(false, response.getMessage());
                    }
                } else {
                    //登录失败
                    mView.onLogin(false, response.getMessage());
                }
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                // The base handling runs first, then the view gets the error's message.
                super.onError(netErrorBean);
                mView.onLogin(false, netErrorBean.getMessage());
            }
        }));
    }

    @Override
    public void getBindInfo() {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getBindInfo(), new BaseObserver<BaseResponse<BindInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<BindInfoBean> response) {
                BindInfoBean bean = response.getData();
                // Missing data or a missing info part is treated like a failed request.
                if (bean != null && bean.getInfo() != null) {
                    mView.onGetBindInfo(bean.getInfo(), true);
                } else {
                    mView.onGetBindInfo(null, false);
                }
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onGetBindInfo(null, false);
            }
        }));
    }
}
