package com.lanvatra.xiongmaozhuan.ui.trendchart;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.TrendChartDailyBean;
import com.lanvatra.xiongmaozhuan.bean.TrendChartMonthlyBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 收益趋势图契约. type is an income type: Constants.TrendChart.VALUE_TYPEID_ALL (0) or one of
 * Constants.IncomeBreakdownPage.VALUE_CODE_FORWARD / VALUE_CODE_TRIBUTE.
 */
public interface TrendChartContract {

    interface IView extends IBaseView {
        /**
         * Today's income per hour; list is null on failure and may be empty.
         */
        void onGetDaily(List<TrendChartDailyBean.ListBean> list, boolean success);

        /**
         * Income per day of the last 30 days; list is null on failure and may be empty.
         */
        void onGetMonthly(List<TrendChartMonthlyBean.ListBean> list, boolean success);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<TrendChartDailyBean>> getDaily(int type);

        /**
         * Dates as "yyyy-MM-dd", both ends included.
         */
        Observable<BaseResponse<TrendChartMonthlyBean>> getMonthly(int type, String startDate, String endDate);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getDaily(int type);

        /**
         * Asks for the 30 days that end today.
         */
        public abstract void getMonthly(int type);
    }
}
