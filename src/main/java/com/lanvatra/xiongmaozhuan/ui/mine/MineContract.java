/*
 * Defines the MVP contract for the "Mine" screen: the presenter asks for superior info, bind info,
 * user info and the list items, and the view gets each result through its own callback. The three
 * network calls return RxJava Observables of BaseResponse. The item list is built synchronously
 * from two flags, which are the same success and hasInfo values the view receives with the
 * superior info.
 */
package com.lanvatra.xiongmaozhuan.ui.mine;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.MineBean;
import com.lanvatra.xiongmaozhuan.bean.MineItemBean;
import com.lanvatra.xiongmaozhuan.bean.SuperiorInfoBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MineContract {

    interface IView extends IBaseView {
        /**
         * success tells whether the request worked, and hasInfo whether the body holds information
         * to show.
         */
        void onGetSuperiorInfo(SuperiorInfoBean body, boolean success, boolean hasInfo);
        /**
         * Receives only the inner InfoBean, not the whole BindInfoBean response.
         */
        void onGetBindInfo(BindInfoBean.InfoBean body, boolean isSuccess);
        void onGetItems(List<MineItemBean> data);
        void onGetUserInfo(MineBean body, boolean isSuccess);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getSuperiorInfo();
        public abstract void getBindInfo();
        /**
         * Takes the same two flags as onGetSuperiorInfo, so the list can vary with the outcome of
         * that request.
         */
        public abstract void getItems(boolean success, boolean hasInfo);
        public abstract void getUserInfo();
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<SuperiorInfoBean>> getSuperiorInfo();
        Observable<BaseResponse<BindInfoBean>> getBindInfo();
        /**
         * Returns the list directly rather than as an Observable, so no network request is
         * involved in building it.
         */
        List<MineItemBean> getItems(boolean success, boolean hasInfo);
        Observable<BaseResponse<MineBean>> getUserInfo();
    }
}
