/*
 * Runs the sign-out request and reports the outcome to the view as true or false.
 */
package com.lanvatra.xiongmaozhuan.ui.settings;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;

/**
 *
 * 设置
 */

public class SettingsPresenter extends SettingsContract.AbstractPresenter {
    @Override
    public void signOut() {
        // Without both an attached model and view, nothing is sent and no callback reaches the
        // view.
        if (mModel == null || mView == null) {
            return;
        }
        // The subscription is registered with mRxManager. Any response delivered to onSuccess
        // counts as success, while onError lets BaseObserver handle the error first and then
        // reports false.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.signOut(), new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mView.onSignOut(true);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onSignOut(false);
            }
        }));
    }
}
