/*
 * Declares the bind-phone screen's three roles. The model returns Observables of untyped
 * BaseResponse. The view gets a success flag and a message for each call. An abstract presenter
 * works over both.
 */
package com.lanvatra.xiongmaozhuan.ui.bindphone;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

public interface BindPhoneContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse> sendVerificationCode(String phoneNumber);

        Observable<BaseResponse> bindPhoneNumber(String phoneNumber, String verificationCode, String wechatId);
    }

    interface IView extends IBaseView {
        void onSendVerificationCode(boolean success, String tips);

        void onBindPhoneNumber(boolean success, String tips);
    }

    /**
     * Presenter methods return nothing; results arrive only through the IView callbacks.
     */
    abstract class AbstractPresenter
            extends BasePresenter<IModel, IView> {
        public abstract void sendVerificationCode(String phoneNumber);

        public abstract void bindPhoneNumber(String phoneNumber, String verificationCode, String wechatId);
    }
}
