/*
 * Runs the main screen's prompt request: it takes the model's Observable and runs it through
 * RetrofitManager with a BaseObserver. When the request succeeds, it passes a non-null payload on
 * to the view.
 */
package com.lanvatra.xiongmaozhuan.ui.main;

import com.lanvatra.xiongmaozhuan.bean.MainPromptBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;

public class MainPresenter extends MainContract.AbstractPresenter {

    @Override
    public void getPrompt() {
        // With no model or view attached, the request is skipped rather than failing later.
        if (mModel == null || mView == null) {
            return;
        }
        // The subscription is added to mRxManager with the presenter's other work; only success is
        // overridden here, so errors follow BaseObserver's own handling.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getPrompt(), new BaseObserver<BaseResponse<MainPromptBean>>() {
            @Override
            public void onSuccess(BaseResponse<MainPromptBean> response) {
                MainPromptBean body = response.getData();
                // A successful response with no data never reaches the view.
                if (body != null) {
                    mView.onGetPrompt(body);
                }
            }
        }));
    }

}
