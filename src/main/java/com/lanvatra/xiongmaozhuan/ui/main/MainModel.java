/*
 * Supplies the main screen's prompt data by creating the Retrofit ApiService and returning its
 * mainPrompt request as an Observable.
 */
package com.lanvatra.xiongmaozhuan.ui.main;

import com.lanvatra.xiongmaozhuan.bean.MainPromptBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

public class MainModel implements MainContract.IModel {

    @Override
    public Observable<BaseResponse<MainPromptBean>> getPrompt() {
        // The service is obtained from RetrofitManager on each call rather than kept in a field.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .mainPrompt();
    }
}
