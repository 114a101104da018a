/*
 * Supplies the superior info request as a Retrofit Observable; nothing is sent until the presenter
 * subscribes to it.
 */
package com.lanvatra.xiongmaozhuan.ui.superiorInfo;

import com.lanvatra.xiongmaozhuan.bean.SuperiorInfoBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

public class SuperiorInfoModel implements SuperiorInfoContract.IModel {
    @Override
    public Observable<BaseResponse<SuperiorInfoBean>> getSuperiorInfo() {
        // A service proxy is created on each call rather than kept in a field.
        ApiService apiService = RetrofitManager.getInstance().createService(ApiService.class);
        return apiService.superiorInfo();
    }
}
