/*
 * Defines the login screen's three MVP roles: the model returns Observables for the login and
 * bind-info requests, the presenter runs them, and the view receives one callback per request.
 */
package com.lanvatra.xiongmaozhuan.ui.login;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.PhoneLoginBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

public interface LoginContract {
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void login(String phoneNumber, String password);//登录

        public abstract void getBindInfo();//绑定信息
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<PhoneLoginBean>> login(String phoneNumber, String password);//登录

        Observable<BaseResponse<BindInfoBean>> getBindInfo();//绑定信息
    }

    interface IView extends IBaseView {
        /**
         * msg is null on success; on failure it holds the response or network error message.
         */
        void onLogin(boolean success, String msg);//登录

        /**
         * bean is null when isSuccess is false.
         */
        void onGetBindInfo(BindInfoBean.InfoBean bean, boolean isSuccess);//绑定信息
    }
}
