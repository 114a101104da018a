/*
 * Turns the activity's requests into network calls. Each method first checks that a model and a
 * view are attached. It then runs the model's Observable through RetrofitManager.request with a
 * BaseObserver and hands the result to mRxManager. Every onSuccess and onError path ends in one
 * view callback with a success flag, which the activity relies on to hide its loader.
 */
package com.lanvatra.xiongmaozhuan.ui.perfectinformation;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.bean.PerfectInformationBindWeChatBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：完善信息
 */

public class PerfectInformationPresenter extends PerfectInformationContract.AbstractPresenter{

    @Override
    public void bindWeChat(String code) {
        // When either is detached, nothing is sent and no callback follows, so the view's loader
        // stays up.
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.bindWeChat(code), new BaseObserver<BaseResponse<PerfectInformationBindWeChatBean>>() {
            @Override
            public void onSuccess(BaseResponse<PerfectInformationBindWeChatBean> result) {
                PerfectInformationBindWeChatBean bean = result.getData();
                // A response without data counts as a failure; otherwise the nickname comes from
                // the bean's info field.
                if (bean != null) {
                    mView.onBindWeChat(true, bean.getInfo());
                } else {
                    mView.onBindWeChat(false, null);
                }
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                // super.onError runs the base observer's error handling before the view hears of
                // the failure.
                super.onError(errorBean);
                mView.onBindWeChat(false, null);
            }
        }));
    }

    @Override
    public void sendVerificationCode(String mobile) {
        if (mModel == null || mView == null) {
            return;
        }

        // Supplies this screen's fixed code type, so the view passes only the phone number.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendVerificationCode(mobile, Constants.VerificationCodeType.PERFECT_INFORMATION), new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mView.onSendVerificationCode(true);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                mView.onSendVerificationCode(false);
            }
        }));
    }

    @Override
    public void save(String realName, String aliAccount, String mobile, String code) {
        if (mModel == null || mView == null) {
            return;
        }

        // The four Constants keys name the request fields; values go in as received, already
        // trimmed by the activity.
        Map<String, String> map = new HashMap<>();
        map.put(Constants.PerfectInformation.KEY_SAVE_REAL_NAME, realName);
        map.put(Constants.PerfectInformation.KEY_SAVE_ALIPAY_ACCOUNT, aliAccount);
        map.put(Constants.PerfectInformation.KEY_SAVE_PHONE_NUMBER, mobile);
        map.put(Constants.PerfectInformation.KEY_SAVE_VERIFICATION_CODE, code);

        mRxManager.add(RetrofitManager.getInstance().request(mModel.save(map), new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                mView.onSave(true);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                mView.onSave(false);
            }
        }));
    }
}
