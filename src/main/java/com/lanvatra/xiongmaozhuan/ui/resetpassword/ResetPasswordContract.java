package com.lanvatra.xiongmaozhuan.ui.resetpassword;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 重置密码 - Contract
 */
public interface ResetPasswordContract {

    /**
     * message may be null: the presenter passes null when sending a code fails.
     */
    interface IView extends IBaseView {

        void onSendVerificationCode(boolean isSuccess, String message);

        void onReset(boolean isSuccess, String message);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        /**
         * 发送验证码
         *
         * @param mobile 手机号
         */
        public abstract void sendVerificationCode(String mobile);

        /**
         * 重置
         *
         * @param mobile           手机号
         * @param verificationCode 验证码
         * @param password         密码
         */
        public abstract void reset(String mobile, String verificationCode, String password);

    }

    interface IModel extends IBaseModel {

        /**
         * codeType is chosen by the presenter; the abstract presenter method takes only the mobile
         * number.
         */
        Observable<BaseResponse> sendVerificationCode(String mobile, String codeType);

        Observable<BaseResponse> reset(String mobile, String verificationCode, String password);
    }
}
