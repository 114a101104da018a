/*
 * Defines the MVP contract for the main screen: the view receives the prompt bean, the presenter
 * exposes one request, and the model returns it as an RxJava Observable wrapped in BaseResponse.
 */
package com.lanvatra.xiongmaozhuan.ui.main;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.MainPromptBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

public interface MainContract {

    interface IView extends IBaseView {
        /**
         * Called with the prompt data; MainPresenter only calls it when that data is not null.
         */
        void onGetPrompt(MainPromptBean body);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getPrompt();
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<MainPromptBean>> getPrompt();
    }
}
