/*
 * Links the superior info screen's three parts: the model supplies one request Observable, the
 * presenter starts it, and the view receives the bean with a success flag.
 */
package com.lanvatra.xiongmaozhuan.ui.superiorInfo;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.SuperiorInfoBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 上级信息契约
 */
public interface SuperiorInfoContract {
    /**
     * bean is null when the request failed or the member has no superior.
     */
    interface IView extends IBaseView {
        /**
         * success true with a null bean means there is no superior. When success is false the bean
         * carries nothing and only the flag matters.
         */
        void onGetSuperiorInfo(SuperiorInfoBean bean, boolean success);
    }

    interface IModel extends IBaseModel {
        /**
         * Returns the request itself; the presenter subscribes to it.
         */
        Observable<BaseResponse<SuperiorInfoBean>> getSuperiorInfo();
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getSuperiorInfo();
    }
}
