/*
 * Runs the mine page's requests and turns each outcome into one call on the view. Every method
 * returns at once when the model or view is missing. Network requests go through
 * RetrofitManager.request with a BaseObserver, and the result of each call is added to mRxManager.
 * getItems is synchronous and forms the second step of the superior-info path, since the view
 * calls it from onGetSuperiorInfo.
 */
package com.lanvatra.xiongmaozhuan.ui.mine;

import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.MineBean;
import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.bean.SuperiorInfoBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;

public class MinePresenter extends MineContract.AbstractPresenter {

    @Override
    public void getSuperiorInfo() {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getSuperiorInfo(),
                        new BaseObserver<BaseResponse<SuperiorInfoBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<SuperiorInfoBean> response) {
                                // Outcomes map to flags: data present gives (bean, true, true), no
                                // data gives (null, true, false), and an error gives (null, false,
                                // false). The view uses these to choose which menu entry to add.
                                SuperiorInfoBean bean = response.getData();
                                if (bean != null) {
                                    mView.onGetSuperiorInfo(bean, true, true);
                                } else {
                                    mView.onGetSuperiorInfo(null, true, false);
                                }
                            }

                            @Override
                            public void onError(NetErrorBean errorBean) {
                                // super.onError runs first, then the view is still called, so the
                                // menu gets built and the refresh ends on errors too.
                                super.onError(errorBean);
                                mView.onGetSuperiorInfo(null, false, false);
                            }
                        }));
    }

    @Override
    public void getItems(boolean success, boolean hasInfo) {
        if (mModel == null || mView == null) {
            return;
        }
        mView.onGetItems(mModel.getItems(success, hasInfo));
    }

    @Override
    public void getUserInfo() {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getUserInfo(), new BaseObserver<BaseResponse<MineBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MineBean> response) {
                        MineBean bean = response.getData();
                        // A response without data counts as failure, so the view never receives a
                        // null bean together with success=true.
                        if (bean != null) {
                            mView.onGetUserInfo(bean, true);
                        } else {
                            mView.onGetUserInfo(null, false);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetUserInfo(null, false);
                    }
                }));
    }

    @Override
    public void getBindInfo() {
        if (mView == null || mModel == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getBindInfo(),
                        new BaseObserver<BaseResponse<BindInfoBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<BindInfoBean> response) {
                                BindInfoBean bean = response.getData();
                                // Both the wrapper and its inner info must be present, and the
                                // view receives only the inner InfoBean.
                                if (bean != null && bean.getInfo() != null) {
                                    mView.onGetBindInfo(bean.getInfo(), true);
                                } else {
                                    mView.onGetBindInfo(null, false);
                                }
                            }

                            @Override
                            public void onError(NetErrorBean errorBean) {
                                super.onError(errorBean);
                                mView.onGetBindInfo(null, false);
                            }
                        }));
    }
}
