/*
 * Maps each contract operation onto one ApiService endpoint obtained from RetrofitManager and
 * returns that Observable as is. The presenter subscribes to it by passing it to
 * RetrofitManager.request with its own observer.
 */
package com.lanvatra.xiongmaozhuan.ui.perfectinformation;

import com.lanvatra.xiongmaozhuan.bean.PerfectInformationBindWeChatBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 功能：完善信息
 */

public class PerfectInformationModel implements PerfectInformationContract.IModel{

    @Override
    public Observable<BaseResponse<PerfectInformationBindWeChatBean>> bindWeChat(String code) {
        return RetrofitManager.getInstance().createService(ApiService.class).perfectInformationBindWeChat(code);
    }

    @Override
    public Observable<BaseResponse> sendVerificationCode(String mobile, String type) {
        // The type argument is chosen by the presenter, not by the view.
        return RetrofitManager.getInstance().createService(ApiService.class).bindPhoneNumberSend(mobile, type);
    }

    @Override
    public Observable<BaseResponse> save(Map<String, String> map) {
        return RetrofitManager.getInstance().createService(ApiService.class).perfectInformation(map);
    }
}
