/*
 * Supplies the two trend chart requests as Retrofit Observables, passing the income type and, for
 * the monthly chart, the date range unchanged to ApiService.
 */
package com.lanvatra.xiongmaozhuan.ui.trendchart;

import com.lanvatra.xiongmaozhuan.bean.TrendChartDailyBean;
import com.lanvatra.xiongmaozhuan.bean.TrendChartMonthlyBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

public class TrendChartModel implements TrendChartContract.IModel {
    @Override
    public Observable<BaseResponse<TrendChartDailyBean>> getDaily(int type) {
        // A new service proxy is created on each call; nothing is sent until the presenter
        // subscribes.
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .trendChartDaily(type);
    }

    @Override
    public Observable<BaseResponse<TrendChartMonthlyBean>> getMonthly(int type, String startDate, String endDate) {
        // startDate and endDate go to the service as given; this class does not check their format
        // or order.
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .trendChartMonthly(type, startDate, endDate);
    }
}
