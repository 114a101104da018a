/*
 * Supplies the two registration requests, building ApiService through RetrofitManager on every
 * call and passing the phone number, code type or parameter map through unchanged; the returned
 * Observables do their work only when subscribed.
 */
package com.lanvatra.xiongmaozhuan.ui.signup;

import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

/**
 *
 * 注册
 */

public class SignupModel implements SignupContract.IModel {
    @Override
    public Observable<BaseResponse> sendVerificationCode(String phoneNum, String type) {
        return RetrofitManager.getInstance().createService(ApiService.class).sendVerificationCode(phoneNum, type);
    }

    @Override
    public Observable<BaseResponse> signUp(Map<String, String> params) {
        return RetrofitManager.getInstance().createService(ApiService.class).signUp(params);
    }
}
