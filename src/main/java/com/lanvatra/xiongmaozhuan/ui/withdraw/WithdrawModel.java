/*
 * Builds each withdraw-screen request from the ApiService that RetrofitManager creates and returns
 * the observable without subscribing, so threading and subscription are left to the caller.
 * getInfo always passes the fixed argument 15, and withdraw forwards the amount and method
 * unchanged, including a null amount.
 */
package com.lanvatra.xiongmaozhuan.ui.withdraw;

import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.WithdrawBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

public class WithdrawModel implements WithdrawContract.IModel {
    @Override
    public Observable<BaseResponse<WithdrawBean>> getInfo() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .withdrawInfo(15);
    }

    @Override
    public Observable<BaseResponse<BindInfoBean>> getBindInfo() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .bindInfo();
    }

    @Override
    public Observable<BaseResponse> withdraw(String amount, int method) {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .withdrawImmediately(amount, method);
    }
}
