/*
 * Supplies the home screen's two network requests. On each call it creates an ApiService through
 * the RetrofitManager singleton and passes the fixed argument 15 to the banner and type endpoints;
 * subscribing is left to the caller.
 */
package com.lanvatra.xiongmaozhuan.ui.home;

import com.lanvatra.xiongmaozhuan.bean.HomeBannerBean;
import com.lanvatra.xiongmaozhuan.bean.HomeListBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

public class HomeModel implements HomeContract.IModel {

    @Override
    public Observable<BaseResponse<HomeBannerBean>> getBanner() {
        return RetrofitManager.getInstance().createService(ApiService.class).homeBanner(15);
    }

    @Override
    public Observable<BaseResponse<HomeListBean>> getTypes() {
        return RetrofitManager.getInstance().createService(ApiService.class).homeTypes(15);
    }

}
