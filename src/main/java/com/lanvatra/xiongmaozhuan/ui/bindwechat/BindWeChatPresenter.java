/*
 * Sends the bind request and maps its outcome onto the view. On success it passes true and the
 * response message. On failure it first runs BaseObserver's own error handling, then passes false
 * and the error message. The subscription is handed to mRxManager from BasePresenter.
 */
package com.lanvatra.xiongmaozhuan.ui.bindwechat;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;

public class BindWeChatPresenter extends BindWeChatContract.AbstractPresenter {
    @Override
    public void bindWeChat(String code, String weChatId) {
        // With no model or view, the method returns without contacting the server and without
        // calling onBindWeChat.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.bindWeChat(code, weChatId), new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mView.onBindWeChat(true, response.getMessage());
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onBindWeChat(false, error.getMessage());
            }
        }));
    }
}
