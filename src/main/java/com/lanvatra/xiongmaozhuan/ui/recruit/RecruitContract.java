/*
 * Ties the recruit screen's view, model and presenter together. The period and friend-level option
 * lists come from the model as plain lists. Friends, contribution, inviting and poster come as Rx
 * Observables wrapped in BaseResponse. Each abstract presenter action matches a view callback on
 * the same subject. Most of those callbacks carry an isSuccess flag, so the view can react to
 * failure as well as to data.
 */
package com.lanvatra.xiongmaozhuan.ui.recruit;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.RecruitContributionBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitFriendsBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitInvitingNowBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitPosterBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitPwBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * @Description: 徒弟卷接口
 */
public interface RecruitContract {

    /* 视图回调 */
    interface IView extends IBaseView {

        void onGetPeriodList(List<RecruitPwBean> beans);

        void onGetFriendLevelList(List<RecruitPwBean> beans);

        void onGetFriendsNumber(RecruitFriendsBean bean, boolean isSuccess);

        /**
         * isSuccess tells whether the request succeeded, isLoadMore whether these beans follow the
         * rows already shown, and hasData whether any rows arrived.
         */
        void onGetFriendsList(List<RecruitFriendsBean.ListBean> beans, boolean isSuccess, boolean isLoadMore, boolean hasData);

        void onGetContribution(RecruitContributionBean bean, boolean isSuccess);

        void onInvitingNow(RecruitInvitingNowBean bean, boolean isSuccess);

        /**
         * Only a URL string reaches the view, while the model yields a RecruitPosterBean, so the
         * presenter must pull the URL out of the response.
         */
        void onGetPoster(String posterUrl);

    }

    interface IModel extends IBaseModel {

        List<RecruitPwBean> getPeriodList();

        List<RecruitPwBean> getFriendLevelList();

        /**
         * Every request parameter here is an Integer, so the paging and filter values of
         * getFriends fit this map.
         */
        Observable<BaseResponse<RecruitFriendsBean>> getFriends(Map<String, Integer> params);

        Observable<BaseResponse<RecruitContributionBean>> getContribution();

        Observable<BaseResponse<RecruitInvitingNowBean>> invitingNow();

        Observable<BaseResponse<RecruitPosterBean>> getPoster();

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView>{

        public abstract void getPeriodList();

        public abstract void getFriendLevelList();

        /**
         * These arguments feed one friends request. isLoadMore matches the flag of
         * onGetFriendsList, which tells the view whether the rows follow those already shown.
         */
        public abstract void getFriends(int page, int perPage, int date, int levelCode, boolean isLoadMore);

        public abstract void getContribution();

        public abstract void invitingNow();

        public abstract void getPoster();

    }

}
