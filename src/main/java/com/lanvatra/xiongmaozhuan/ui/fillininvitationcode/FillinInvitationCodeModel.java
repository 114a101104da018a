/*
 * Creates the API service through RetrofitManager on every call and returns its
 * fillinInvitationCode Observable as is. The request goes out only when the presenter subscribes
 * through RetrofitManager.request.
 */
package com.lanvatra.xiongmaozhuan.ui.fillininvitationcode;

import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

public class FillinInvitationCodeModel implements FillinInvitationCodeContract.IModel {
    @Override
    public Observable<BaseResponse> fillinInvitationCode(String invitationCode) {
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        return apiService.fillinInvitationCode(invitationCode);
    }
}
