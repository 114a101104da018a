/*
 * Declares the view, model and presenter roles for the withdrawal record screen. The model returns
 * the status filter list directly and returns record pages as an Observable built from a parameter
 * map. The presenter turns both into the view's two callbacks.
 */
package com.lanvatra.xiongmaozhuan.ui.withdrawrecord;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.WithdrawRecordBean;
import com.lanvatra.xiongmaozhuan.bean.WithdrawRecordPwBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WithdrawRecordContract {

    interface IView extends IBaseView {

        void onGetStatusList(List<WithdrawRecordPwBean> datas);

        /**
         * When isSuccess is true, isHasData false means the page came back empty. isLoadMore tells
         * the view whether to append rows or replace the list.
         */
        void onGetList(List<WithdrawRecordBean.ListBean> datas, boolean isSuccess, boolean isLoadMore, boolean isHasData);

    }

    interface IModel extends IBaseModel {

        List<WithdrawRecordPwBean> getStatusList();

        Observable<BaseResponse<WithdrawRecordBean>> getList(Map<String, Object> map);

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getStatusList();

        public abstract void getList(String status, int page, int perPage, boolean isLoadMore);

    }

}
