/*
 * Runs the withdraw screen's three network calls through RetrofitManager and reports each outcome
 * to the view with a success flag. Every method returns without doing anything when the view or
 * model is not attached, and each subscription is added to mRxManager. On failure, each callback
 * first runs the BaseObserver error handling, then gives the view null data or the error message.
 */
package com.lanvatra.xiongmaozhuan.ui.withdraw;

import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.bean.WithdrawBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;

public class WithdrawPresenter extends WithdrawContract.AbstractPresenter {

    @Override
    public void getInfo() {
        if (mView == null || mModel == null) {
            return;
        }
        // A successful response whose data body is null still counts as a failure for the view, so
        // the view gets a bean only when the flag is true.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getInfo(), new BaseObserver<BaseResponse<WithdrawBean>>() {
            @Override
            public void onSuccess(BaseResponse<WithdrawBean> response) {
                WithdrawBean bean = response.getData();
                if (bean != null) {
                    mView.onGetInfo(bean, true);
                } else {
                    mView.onGetInfo(null, false);
                }
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onGetInfo(null, false);
            }
        }));
    }

    @Override
    public void getBindInfo() {
        if (mView == null || mModel == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getBindInfo(), new BaseObserver<BaseResponse<BindInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<BindInfoBean> response) {
                BindInfoBean bean = response.getData();
                // Both the bean and its nested info must be present, and the view receives the
                // inner info object, not the whole bean.
                if (bean != null && bean.getInfo() != null) {
                    mView.onGetBindInfo(bean.getInfo(), true);
                } else {
                    mView.onGetBindInfo(null, false);
                }
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onGetBindInfo(null, false);
            }
        }));
    }

    @Override
    public void withdraw(String money, int type) {
        if (mView == null || mModel == null) {
            return;
        }
        // The response is read only for its message, which the view gets on success; on error the
        // message comes from the NetErrorBean instead.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.withdraw(money, type), new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mView.onWithdraw(true, response.getMessage());
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onWithdraw(false, bean.getMessage());
            }
        }));
    }

}
