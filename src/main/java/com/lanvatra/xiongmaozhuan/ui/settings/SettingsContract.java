/*
 * Declares the settings MVP contract: the view receives onSignOut with a success flag, the model
 * returns the sign-out request as an Observable, and the presenter is typed over both.
 */
package com.lanvatra.xiongmaozhuan.ui.settings;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

/**
 *
 * 设置契约
 */

public interface SettingsContract {

    interface IView extends IBaseView {

        void onSignOut(boolean success);

    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse> signOut();

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void signOut();

    }

}
