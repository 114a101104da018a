/*
 * Declares the three roles of the withdraw screen: IModel returns the network observables,
 * AbstractPresenter offers the same three operations to the view, and IView receives each result
 * with an isSuccess flag. The int method passed to withdraw is the selection value the activity
 * keeps, either SELECTED_METHOD_WECHAT or SELECTED_METHOD_ALIPAY.
 */
package com.lanvatra.xiongmaozhuan.ui.withdraw;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.WithdrawBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

public interface WithdrawContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<WithdrawBean>> getInfo();

        Observable<BaseResponse<BindInfoBean>> getBindInfo();

        Observable<BaseResponse> withdraw(String amount, int method);
    }

    interface IView extends IBaseView {
        void onGetInfo(WithdrawBean bean, boolean isSuccess);

        void onGetBindInfo(BindInfoBean.InfoBean bean, boolean isSuccess);

        void onWithdraw(boolean isSuccess, String msg);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getInfo();

        public abstract void getBindInfo();

        public abstract void withdraw(String amount, int method);
    }
}
