/*
 * Builds the two login-screen requests from the shared RetrofitManager's ApiService and returns
 * them as Observables without subscribing; LoginPresenter runs them through
 * RetrofitManager.request.
 */
package com.lanvatra.xiongmaozhuan.ui.login;

import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.PhoneLoginBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.IModel {

    @Override
    public Observable<BaseResponse<PhoneLoginBean>> login(String phoneNumber, String password) {
        // Phone number and password are passed to phoneLogin exactly as given; trimming happens in
        // LoginActivity.
        return RetrofitManager.getInstance().createService(ApiService.class).phoneLogin(phoneNumber, password);
    }

    @Override
    public Observable<BaseResponse<BindInfoBean>> getBindInfo() {
        return RetrofitManager.getInstance().createService(ApiService.class).bindInfo();
    }
}
