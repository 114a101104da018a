/*
 * Groups the invitation code screen's roles. The view gets a success flag and a message, the model
 * returns the submit call as an Observable, and the presenter takes the code and drives the model.
 * BasePresenter is typed with this IModel and IView.
 */
package com.lanvatra.xiongmaozhuan.ui.fillininvitationcode;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

/**
 * describe：此类为接口
 */
public interface FillinInvitationCodeContract {
    interface IView extends IBaseView {
        void onFillinInvitationCode(boolean success, String message);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse> fillinInvitationCode(String invitationCode);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void fillinInvitationCode(String invitationCode);
    }
}
