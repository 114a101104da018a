/*
 * Turns the two bind-phone actions into service calls from the shared Retrofit manager and returns
 * them unsubscribed.
 */
package com.lanvatra.xiongmaozhuan.ui.bindphone;

import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

public class BindPhoneModel implements BindPhoneContract.IModel {
    /**
     * The code request also sends the fixed string "1003" as its second argument.
     */
    @Override
    public Observable<BaseResponse> sendVerificationCode(String phoneNumber) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .bindPhoneNumberSend(phoneNumber, "1003");
    }

    /**
     * Passes the arguments through in the same order, with no trimming or checks here.
     */
    @Override
    public Observable<BaseResponse> bindPhoneNumber(String phoneNumber, String verificationCode, String wechatId) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .bindPhoneNumber(phoneNumber, verificationCode, wechatId);
    }
}
