/*
 * Supplies the record filter options and fetches record pages. getStatusList builds a new list of
 * four options in a fixed order, with the all-status value first. getList passes the given map to
 * the ApiService withdrawRecord call.
 */
package com.lanvatra.xiongmaozhuan.ui.withdrawrecord;

import com.lanvatra.xiongmaozhuan.bean.WithdrawRecordBean;
import com.lanvatra.xiongmaozhuan.bean.WithdrawRecordPwBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WithdrawRecordModel implements WithdrawRecordContract.IModel {


    @Override
    public List<WithdrawRecordPwBean> getStatusList() {
        List<WithdrawRecordPwBean> datas = new ArrayList<>();
        datas.add(new WithdrawRecordPwBean("全部", Constants.WithdrawRecord.VALUE_STATUS_ALL));
        datas.add(new WithdrawRecordPwBean("提现成功", Constants.WithdrawRecord.VALUE_STATUS_SUCCESS));
        datas.add(new WithdrawRecordPwBean("审核中", Constants.WithdrawRecord.VALUE_STATUS_UNDERREVIEW));
        // Only the last option uses the three-argument constructor, with an extra false flag.
        datas.add(new WithdrawRecordPwBean("提现失败", Constants.WithdrawRecord.VALUE_STATUS_FAILURE, false));
        return datas;
    }

    @Override
    public Observable<BaseResponse<WithdrawRecordBean>> getList(Map<String, Object> map) {
        return RetrofitManager.getInstance().createService(ApiService.class).withdrawRecord(map);
    }


}
