/*
 * Defines the three roles of the profile-completion screen. IModel returns network Observables,
 * and IView receives one success-flag callback per operation. AbstractPresenter declares the
 * actions the activity calls and ties IModel to IView through BasePresenter.
 */
package com.lanvatra.xiongmaozhuan.ui.perfectinformation;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.PerfectInformationBindWeChatBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 功能：完善信息
 */

public interface PerfectInformationContract {

    interface IModel extends IBaseModel{

        Observable<BaseResponse<PerfectInformationBindWeChatBean>> bindWeChat(String code);

        Observable<BaseResponse> sendVerificationCode(String mobile, String type);

        /**
         * Form fields travel as key/value pairs built by the presenter.
         */
        Observable<BaseResponse> save(Map<String, String> map);

    }

    interface IView extends IBaseView{

        void onBindWeChat(boolean isSuccess, String nickName);

        void onSendVerificationCode(boolean isSuccess);

        void onSave(boolean isSuccess);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView>{

        public abstract void bindWeChat(String code);

        /**
         * Takes only the phone number; the implementation supplies the type that
         * IModel.sendVerificationCode also needs.
         */
        public abstract void sendVerificationCode(String mobile);

        public abstract void save(String realName, String aliAccount, String mobile, String code);
    }

}
