/*
 * Starts the superior info request and reports the result to the view. Success passes the response
 * data, which may be null, with true; failure passes null with false.
 */
package com.lanvatra.xiongmaozhuan.ui.superiorInfo;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.bean.SuperiorInfoBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;

public class SuperiorInfoPresenter extends SuperiorInfoContract.AbstractPresenter {
    @Override
    public void getSuperiorInfo() {
        // Without a model or view nothing is sent and the view gets no callback, so its loading
        // indicator stays until something else hides it.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getSuperiorInfo(), new BaseObserver<BaseResponse<SuperiorInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<SuperiorInfoBean> response) {
                // Null data means the member has no superior.
                mView.onGetSuperiorInfo(response.getData(), true);
            }

            @Override
            public void onError(NetErrorBean error) {
                // Base error handling runs first, then the view is told of the failure.
                super.onError(error);
                mView.onGetSuperiorInfo(null, false);
            }
        }));
    }
}
