/*
 * Groups the bind screen's three roles. The view receives a success flag and a message, the model
 * returns the server call as an Observable, and the presenter takes the login code and the typed
 * ID and drives the model. BasePresenter is parameterised with IModel and IView so that
 * implementations work with these types.
 */
package com.lanvatra.xiongmaozhuan.ui.bindwechat;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

/**
 * describe：此类为接口
 */
public interface BindWeChatContract {
    interface IView extends IBaseView {
        void onBindWeChat(boolean success, String message);
    }

    interface IModel extends IBaseModel {
        /**
         * code comes from the WeChat login result; weChatId is the ID the user typed.
         */
        Observable<BaseResponse> bindWeChat(String code, String weChatId);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void bindWeChat(String code, String weChatId);
    }
}
