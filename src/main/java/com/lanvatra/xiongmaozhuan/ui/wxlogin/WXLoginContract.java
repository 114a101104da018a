package com.lanvatra.xiongmaozhuan.ui.wxlogin;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.WXLoginBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 微信登录契约
 */
public interface WXLoginContract {

    interface IView extends IBaseView {
        /**
         * On success the token is saved already; isNewMember tells whether this WeChat user has
         * just become a member.
         */
        void onWxLogin(boolean success, boolean isNewMember, String message);
    }

    interface IModel extends IBaseModel {
        /**
         * Form fields named by Constants.WXLogin.
         */
        Observable<BaseResponse<WXLoginBean>> wxLogin(Map<String, String> params);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * code is the WeChat auth code; vcode the invite code from the OpenInstall install data,
         * empty when there is none.
         */
        public abstract void wxLogin(String code, String vcode);
    }
}
