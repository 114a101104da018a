/*
 * Declares the registration MVP contract. The view receives a success flag and a message for each
 * request. The presenter takes plain strings, including a five-argument signUp, while the model
 * needs a code type and a parameter map, so the presenter must supply the type and build the map.
 */
package com.lanvatra.xiongmaozhuan.ui.signup;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 *
 * 注册契约
 */

public interface SignupContract {

    interface IView extends IBaseView {

        void onSendVerificationCode(boolean success, String msg);

        void onSignUp(boolean success, String msg);

    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse> sendVerificationCode(String phoneNum, String type);
        Observable<BaseResponse> signUp(Map<String, String> params);

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void sendVerificationCode(String phoneNum);

        public abstract void signUp(String phoneNum, String verificationCode, String password, String realName,String inviteCode);

    }

}
