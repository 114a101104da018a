/*
 * Fetches one page of income records by building ApiService from RetrofitManager and returning its
 * incomeBreakdown Observable, with the given query map, unchanged for the presenter to run.
 */
package com.lanvatra.xiongmaozhuan.ui.incomebreakdownpage;

import com.lanvatra.xiongmaozhuan.bean.IncomeBreakdownPageBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class IncomeBreakdownPageModel implements IncomeBreakdownPageContract.IModel {
    @Override
    public Observable<BaseResponse<IncomeBreakdownPageBean>> getList(Map<String, Integer> params) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .incomeBreakdown(params);
    }
}
