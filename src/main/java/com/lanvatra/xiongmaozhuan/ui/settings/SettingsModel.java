/*
 * Supplies the sign-out request by building ApiService through RetrofitManager on each call; the
 * returned Observable does its work only when the presenter subscribes to it.
 */
package com.lanvatra.xiongmaozhuan.ui.settings;

import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

/**
 *
 * 设置
 */

public class SettingsModel implements SettingsContract.IModel {
    @Override
    public Observable<BaseResponse> signOut() {
        return RetrofitManager.getInstance().createService(ApiService.class).signOut();
    }
}
