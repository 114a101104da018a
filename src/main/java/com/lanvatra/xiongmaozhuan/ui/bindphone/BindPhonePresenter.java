/*
 * Subscribes to the model's two requests through the Retrofit manager and adds each subscription
 * to mRxManager. On success the view gets true and the server's message. On error the base
 * observer's handling runs first, then the view gets false and the error's message. Both methods
 * return without any callback when the model or view is missing.
 */
package com.lanvatra.xiongmaozhuan.ui.bindphone;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;

public class BindPhonePresenter extends BindPhoneContract.AbstractPresenter {
    @Override
    public void sendVerificationCode(String phoneNumber) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.sendVerificationCode(phoneNumber), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The message is passed on as is; the activity shows it only when it is
                        // non-empty.
                        mView.onSendVerificationCode(true, response.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        // On failure the activity only hides loading and does not show this
                        // message.
                        mView.onSendVerificationCode(false, error.getMessage());
                    }
                }));
    }

    @Override
    public void bindPhoneNumber(String phoneNumber, String verificationCode, String wechatId) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.bindPhoneNumber(phoneNumber, verificationCode, wechatId), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onBindPhoneNumber(true, response.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        // The activity ignores this message and only hides its loading view.
                        mView.onBindPhoneNumber(false, error.getMessage());
                    }
                }));
    }
}
