/*
 * Runs the home screen's two requests and turns their responses into view callbacks. Each method
 * checks that the model and view exist, subscribes through RetrofitManager.request with a
 * BaseObserver, and registers the subscription with mRxManager. On success it unwraps the list
 * from the response data. On failure it calls the base error handling before telling the view,
 * with success false and null lists.
 */
package com.lanvatra.xiongmaozhuan.ui.home;

import com.lanvatra.xiongmaozhuan.bean.HomeBannerBean;
import com.lanvatra.xiongmaozhuan.bean.HomeListBean;
import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;
import com.lanvatra.xiongmaozhuan.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends HomeContract.AbstractPresenter {

    @Override
    public void getBanner() {
        // Without a model or a view the call does nothing, so the fragment gets no callback.
        if (mModel == null || mView == null) {return;}

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getBanner(),
                        new BaseObserver<BaseResponse<HomeBannerBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<HomeBannerBean> response) {
                                HomeBannerBean bannerBean = response.getData();
                                // Missing data gives null beans rather than an error, and the view
                                // is still told success.
                                List<HomeBannerBean.ListBean> beans = bannerBean == null ? null : bannerBean.getList();
                                // imgs stays index-aligned with beans: three beans give three
                                // paths in the same order, which the banner click relies on. With
                                // no beans it is an empty list, never null.
                                List<String> imgs = new ArrayList<>();
                                if (ListUtils.notEmpty(beans)) {
                                    for (HomeBannerBean.ListBean bean : beans) {
                                        imgs.add(bean.getPath());
                                    }
                                }
                                mView.onGetBanner(beans, imgs, true);
                            }

                            @Override
                            public void onError(NetErrorBean errorBean) {
                                super.onError(errorBean);
                                mView.onGetBanner(null, null, false);
                            }
                        }));
    }

    @Override
    public void getTypes() {
        if (mModel == null || mView == null) {return;}

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getTypes(),
                        new BaseObserver<BaseResponse<HomeListBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<HomeListBean> response) {
                                HomeListBean typeBean = response.getData();
                                List<HomeListBean.ListBean> beans = typeBean == null ? null : typeBean.getList();
                                mView.onGetTypes(beans, true);
                            }

                            @Override
                            public void onError(NetErrorBean errorBean) {
                                super.onError(errorBean);
                                mView.onGetTypes(null, false);
                            }
                        }));
    }
}
