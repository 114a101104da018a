/*
 * Declares the three roles of the income-breakdown list. The model fetches one page as an
 * Observable, the presenter builds that request from category code and paging, and the view
 * receives the outcome.
 */
package com.lanvatra.xiongmaozhuan.ui.incomebreakdownpage;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.IncomeBreakdownPageBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IncomeBreakdownPageContract {

    public interface IModel extends IBaseModel {
        /**
         * 收益明细
         */
        Observable<BaseResponse<IncomeBreakdownPageBean>> getList(Map<String, Integer> params);
    }

    public interface IView extends IBaseView {
        /**
         * isSuccess is false on a network error. isDataNormalSuccess is true only for a non-empty
         * list, or on error.
         */
        void onGetList(List<IncomeBreakdownPageBean.ListBean> beans, boolean isSuccess, boolean isLoadMore, boolean isDataNormalSuccess);

    }

    public static abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getList(int code, int page, int per_page, boolean isLoadMore);
    }
}
