/*
 * Turns filter and paging arguments into a record request and reports the result to the view.
 * getStatusList passes the model's options straight to the view. getList builds the query map,
 * subscribes through RetrofitManager and maps the response onto the flags of onGetList.
 */
package com.lanvatra.xiongmaozhuan.ui.withdrawrecord;

import android.text.TextUtils;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.bean.WithdrawRecordBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;
import com.lanvatra.xiongmaozhuan.util.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawRecordPresenter extends WithdrawRecordContract.AbstractPresenter {

    @Override
    public void getStatusList() {
        if (mModel == null || mView == null) {
            return;
        }
        mView.onGetStatusList(mModel.getStatusList());
    }

    @Override
    public void getList(String status, int page, int perPage, boolean isLoadMore) {
        if (mModel == null || mView == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // For the all-status value the status key is left out of the map; any other value,
        // including null, is put in as it is.
        if (!TextUtils.equals(status, Constants.WithdrawRecord.VALUE_STATUS_ALL)) {
            map.put(Constants.WithdrawRecord.KEY_STATUS, status);
        }
        map.put(Constants.WithdrawRecord.KEY_PAGE, page);
        map.put(Constants.WithdrawRecord.KEY_PERPAGE, perPage);
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(map), new BaseObserver<BaseResponse<WithdrawRecordBean>>() {
            @Override
            public void onSuccess(BaseResponse<WithdrawRecordBean> response) {
                WithdrawRecordBean bean = response.getData();
                // A null body or an empty list is reported as a success without data, which the
                // activity treats as the end of paging or as an empty first page.
                List<WithdrawRecordBean.ListBean> datas = bean == null ? null : bean.getList();
                if (ListUtils.notEmpty(datas)) {
                    mView.onGetList(datas, true, isLoadMore, true);
                } else {
                    mView.onGetList(null, true, isLoadMore, false);
                }
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                // Errors pass isHasData as true, so the view handles them by the success flag
                // alone.
                mView.onGetList(null, false, isLoadMore, true);
            }
        }));
    }

}
