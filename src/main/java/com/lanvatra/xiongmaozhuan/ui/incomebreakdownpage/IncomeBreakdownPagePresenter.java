/*
 * Turns a list request from the fragment into a query map, runs it through the model, and reports
 * back to the view with three flags. A successful response with a null body or an empty list is
 * reported as success without normal data, which the fragment treats as the end of loading. A
 * network error is reported as failure.
 */
package com.lanvatra.xiongmaozhuan.ui.incomebreakdownpage;

import com.lanvatra.xiongmaozhuan.bean.IncomeBreakdownPageBean;
import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;
import com.lanvatra.xiongmaozhuan.util.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeBreakdownPagePresenter extends IncomeBreakdownPageContract.AbstractPresenter {
    @Override
    public void getList(int code, int page, int per_page, boolean isLoadMore) {
        if (mModel == null || mView == null) return;

        Map<String, Integer> map = new HashMap<>();
        // The category key is left out entirely for the all-records code, so that request is
        // unfiltered.
        if(code != Constants.IncomeBreakdownPage.VALUE_CODE_ALL){
            map.put(Constants.IncomeBreakdownPage.KEY_CODE, code);
        }
        map.put(Constants.IncomeBreakdownPage.KEY_PAGE,page);
        map.put(Constants.IncomeBreakdownPage.KEY_PERPAGE,per_page);
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(map), new BaseObserver<BaseResponse<IncomeBreakdownPageBean>>() {
            @Override
            public void onSuccess(BaseResponse<IncomeBreakdownPageBean> baseResponse) {
                IncomeBreakdownPageBean incomeBreakdownPageBean = baseResponse.getData();
                List<IncomeBreakdownPageBean.ListBean> beans = incomeBreakdownPageBean == null ? null : incomeBreakdownPageBean.getList();
                if (ListUtils.notEmpty(beans)) {
                    mView.onGetList(beans, true, isLoadMore, true);
                } else {
                    mView.onGetList(null, true, isLoadMore, false);
                }
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                // The fourth flag is true here, but the fragment reads it only on success.
                mView.onGetList(null, false, isLoadMore, true);
            }
        }));
    }
}
