/*
 * Supplies the recruit screen's data: two fixed option lists built in memory, and four network
 * calls returned as Observables of BaseResponse from the ApiService made by RetrofitManager.
 * Nothing here subscribes to them.
 */
package com.lanvatra.xiongmaozhuan.ui.recruit;

import com.lanvatra.xiongmaozhuan.bean.RecruitContributionBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitFriendsBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitInvitingNowBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitPosterBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitPwBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitModel implements RecruitContract.IModel {

    /**
     * Order matters, because the fragment selects index 0 as the default. The ids are sent as
     * the date in the friends request. A new list is built on each call.
     */
    @Override
    public List<RecruitPwBean> getPeriodList() {
        List<RecruitPwBean> datas = new ArrayList<>();
        datas.add(new RecruitPwBean("今日进贡", 1));
        datas.add(new RecruitPwBean("本周进贡", 7));
        // The third constructor argument appears only on the last entry of each list.
        datas.add(new RecruitPwBean("本月进贡", 30, false));
        return datas;
    }

    @Override
    public List<RecruitPwBean> getFriendLevelList() {
        // Built new on each call. Index 0 is the fragment's default, and the ids are sent as the
        // level code in the friends request.
        List<RecruitPwBean> datas = new ArrayList<>();
        datas.add(new RecruitPwBean("全部好友", 0));
        datas.add(new RecruitPwBean("一级好友", 1002));
        datas.add(new RecruitPwBean("二级好友", 1003, false));
        return datas;
    }

    /**
     * 获取推广员海报
     */
    @Override
    public Observable<BaseResponse<RecruitPosterBean>> getPoster() {
        // Each network method asks RetrofitManager for an ApiService instance and returns that
        // service's call unchanged.
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .recruitPoster();
    }

    /**
     * 获取邀请贡献收益
     */
    @Override
    public Observable<BaseResponse<RecruitContributionBean>> getContribution() {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .recruitContribution();
    }

    /**
     * 获取推广好友
     */
    @Override
    public Observable<BaseResponse<RecruitFriendsBean>> getFriends(Map<String, Integer> params) {
        // The parameter map, with its keys and values, is built by the caller and passed through
        // as is.
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .recruitFriends(params);
    }

    /**
     * 立即邀请
     */
    @Override
    public Observable<BaseResponse<RecruitInvitingNowBean>> invitingNow() {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .recruitInvitingNow();
    }
}
