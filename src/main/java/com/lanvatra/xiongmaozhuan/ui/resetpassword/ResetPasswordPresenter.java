/*
 * Sends the verification-code and reset requests through the model. Each request is wrapped in a
 * BaseObserver and registered with mRxManager, and the result is reported to the view with a
 * success flag and a message. If the model or view is detached, the call does nothing.
 */
package com.lanvatra.xiongmaozhuan.ui.resetpassword;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;

/**
 * 重置密码 - Presenter
 */
public class ResetPasswordPresenter extends ResetPasswordContract.AbstractPresenter {

    @Override
    public void sendVerificationCode(String mobile) {
        if (mModel != null && mView != null) {
            // The code type is fixed here; the view supplies only the number.
            mRxManager.add(RetrofitManager.getInstance().request(mModel.sendVerificationCode(mobile, Constants.VerificationCodeType.RESET_PASSWORD), new BaseObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The server's message is passed on success, but the activity's handler does
                    // not use it.
                    mView.onSendVerificationCode(true, response.getMessage());
                }

                @Override
                public void onError(NetErrorBean netErrorBean) {
                    super.onError(netErrorBean);
                    // Failure passes null as the message, unlike reset, which forwards the error's
                    // message.
                    mView.onSendVerificationCode(false, null);
                }
            }));
        }
    }

    @Override
    public void reset(String mobile, String verificationCode, String password) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.reset(mobile, verificationCode, password), new BaseObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The activity shows this message as a toast and then closes.
                    mView.onReset(true, response.getMessage());
                }

                @Override
                public void onError(NetErrorBean netErrorBean) {
                    super.onError(netErrorBean);
                    // The error's message is forwarded, but the activity acts on onReset only when
                    // it succeeds.
                    mView.onReset(false, netErrorBean.getMessage());
                }
            }));
        }
    }
}
