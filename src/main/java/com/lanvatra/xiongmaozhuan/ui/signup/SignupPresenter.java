/*
 * Runs the two sign-up requests for the view: sending a verification code and submitting the
 * registration. Each one takes the model's Observable and passes it with a BaseObserver to
 * RetrofitManager.request. It then registers the result with mRxManager. Success and failure both
 * end in exactly one view callback with a flag and a message.
 */
package com.lanvatra.xiongmaozhuan.ui.signup;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册 - Presenter
 */
public class SignupPresenter extends SignupContract.AbstractPresenter {

    @Override
    public void sendVerificationCode(String phoneNum) {
        // Without an attached model and view nothing is sent, and the view gets no callback at all
        // for this call.
        if (mModel != null && mView != null) {
            // The code type is fixed here as the sign-up type "1001"; the view supplies only the
            // number.
            mRxManager.add(RetrofitManager.getInstance().request(mModel.sendVerificationCode(phoneNum, Constants.VerificationCodeType.SIGN_UP), new BaseObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The message passed on is the one in the server's response, not local text.
                    mView.onSendVerificationCode(true, response.getMessage());
                }

                @Override
                public void onError(NetErrorBean netErrorBean) {
                    // The base observer's error handling runs first, then the view gets false and
                    // the error's message.
                    super.onError(netErrorBean);
                    mView.onSendVerificationCode(false, netErrorBean.getMessage());
                }
            }));
        }
    }

    @Override
    public void signUp(String phoneNum, String verificationCode, String password, String realName, String inviteCode) {
        // Same guard as above: with no model or view the form is neither built nor sent.
        if (mModel != null && mView != null) {
            // All five values go as form fields named by Constants.PhoneNumberLogin.
            Map<String, String> params = new HashMap<>();
            params.put(Constants.PhoneNumberLogin.KEY_PHONE_NUMBER, phoneNum);
            params.put(Constants.PhoneNumberLogin.KEY_VERIFICATION_CODE, verificationCode);
            params.put(Constants.PhoneNumberLogin.KEY_PASSWORD, password);
            params.put(Constants.PhoneNumberLogin.KEY_REAL_NAME, realName);
            params.put(Constants.PhoneNumberLogin.KEY_INVITE_CODE, inviteCode);
            // The whole map goes in one request. A null argument still becomes an entry with a
            // null value, since HashMap accepts null values.
            mRxManager.add(RetrofitManager.getInstance().request(mModel.signUp(params), new BaseObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    mView.onSignUp(true, response.getMessage());
                }

                @Override
                public void onError(NetErrorBean netErrorBean) {
                    // Base handling first, then the view is told the sign-up failed, with the
                    // error's message.
                    super.onError(netErrorBean);
                    mView.onSignUp(false, netErrorBean.getMessage());
                }
            }));
        }
    }
}
