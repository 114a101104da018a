/*
 * Creates the API service through RetrofitManager on each call and returns its bindWeChat
 * Observable unchanged. A Retrofit Observable does not send the request until something subscribes
 * to it, and the presenter subscribes through RetrofitManager.request.
 */
package com.lanvatra.xiongmaozhuan.ui.bindwechat;

import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

public class BindWeChatModel implements BindWeChatContract.IModel {
    @Override
    public Observable<BaseResponse> bindWeChat(String code, String weChatId) {
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        return apiService.bindWeChat(code, weChatId);
    }
}
