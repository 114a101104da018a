/*
 * Builds the ApiService through RetrofitManager on every call and returns its Observable without
 * subscribing to it. The presenter does the subscribing.
 */
package com.lanvatra.xiongmaozhuan.ui.resetpassword;

import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 重置密码 - Model
 */
public class ResetPasswordModel implements ResetPasswordContract.IModel {

    @Override
    public Observable<BaseResponse> sendVerificationCode(String mobile, String codeType) {
        // codeType is passed through unchanged; the presenter supplies it.
        return RetrofitManager.getInstance().createService(ApiService.class).sendVerificationCode(mobile, codeType);
    }

    @Override
    public Observable<BaseResponse> reset(String mobile, String verificationCode, String password) {
        return RetrofitManager.getInstance().createService(ApiService.class).resetPassword(mobile, verificationCode, password);
    }
}
