/*
 * Starts the two trend chart requests and passes each result to the view on its own. The daily
 * request needs only the type. The monthly request also builds a 30-day date range that ends
 * today. Either callback sends the bean's list, or null when there is no data, together with a
 * success flag.
 */
package com.lanvatra.xiongmaozhuan.ui.trendchart;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.bean.TrendChartDailyBean;
import com.lanvatra.xiongmaozhuan.bean.TrendChartMonthlyBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TrendChartPresenter extends TrendChartContract.AbstractPresenter {

    /**
     * Number of days in the monthly chart, today included.
     */
    private static final int MONTHLY_DAYS = 30;

    /**
     * The list is taken out of the bean here, so the view deals only with list items.
     */
    @Override
    public void getDaily(int type) {
        // Without a model or view nothing is sent and the view gets no callback.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDaily(type), new BaseObserver<BaseResponse<TrendChartDailyBean>>() {
            @Override
            public void onSuccess(BaseResponse<TrendChartDailyBean> response) {
                TrendChartDailyBean bean = response.getData();
                // A success without data passes null with true, which the view draws as an empty
                // chart.
                mView.onGetDaily(bean == null ? null : bean.getList(), true);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                // Base error handling runs first, then the view gets null and false and keeps its
                // previous chart.
                mView.onGetDaily(null, false);
            }
        }));
    }

    @Override
    public void getMonthly(int type) {
        // Same guard as getDaily: without a model or view no dates are computed and nothing is
        // sent.
        if (mModel == null || mView == null) {
            return;
        }
        // e.g. today 2024-03-30 gives 2024-03-01 .. 2024-03-30.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Uses the device's current date in the default time zone.
        Calendar calendar = Calendar.getInstance();
        // The end date is formatted before the calendar is moved back; in the other order both
        // dates would be the start day.
        String endDate = format.format(calendar.getTime());
        // Going back 29 days, not 30, makes today the thirtieth day of the range. Calendar.add
        // carries the result across month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -(MONTHLY_DAYS - 1));
        String startDate = format.format(calendar.getTime());

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMonthly(type, startDate, endDate), new BaseObserver<BaseResponse<TrendChartMonthlyBean>>() {
            @Override
            public void onSuccess(BaseResponse<TrendChartMonthlyBean> response) {
                TrendChartMonthlyBean bean = response.getData();
                // A success without data passes null with true, which the view draws as an empty
                // chart.
                mView.onGetMonthly(bean == null ? null : bean.getList(), true);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onGetMonthly(null, false);
            }
        }));
    }
}
