/*
 * Sends the WeChat login form through the ApiService from RetrofitManager and returns the
 * Observable of the server response; the presenter subscribes to it and handles the result.
 */
package com.lanvatra.xiongmaozhuan.ui.wxlogin;

import com.lanvatra.xiongmaozhuan.bean.WXLoginBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class WXLoginModel implements WXLoginContract.IModel {
    @Override
    public Observable<BaseResponse<WXLoginBean>> wxLogin(Map<String, String> params) {
        return RetrofitManager.getInstance().createService(ApiService.class).wxLogin(params);
    }
}
