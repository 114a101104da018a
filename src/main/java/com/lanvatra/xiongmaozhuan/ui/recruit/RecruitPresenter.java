/*
 * Loads data for the invite-management screen and hands each result to a matching view callback.
 * Each method checks that both model and view are attached. The period and friend-level lists come
 * straight from the model. The poster, contribution, friends and inviting-now data come from
 * network requests: each request runs through RetrofitManager, and its subscription is registered
 * with mRxManager. Most callbacks carry a success flag, and a null payload is treated the same as
 * a failed request.
 */
package com.lanvatra.xiongmaozhuan.ui.recruit;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitContributionBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitFriendsBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitInvitingNowBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitPosterBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;
import com.lanvatra.xiongmaozhuan.util.ListUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请管理 - Presenter
 */
public class RecruitPresenter extends RecruitContract.AbstractPresenter {

    @Override
    public void getPeriodList() {
        // When either the model or the view is missing, the call does nothing and the view gets no
        // callback; every method here uses this guard.
        if (mModel != null && mView != null) {
            // Synchronous: the model returns the list directly and the view receives it within
            // this call.
            mView.onGetPeriodList(mModel.getPeriodList());
        }
    }

    @Override
    public void getFriendLevelList() {
        if (mModel != null && mView != null) {
            mView.onGetFriendLevelList(mModel.getFriendLevelList());
        }
    }

    @Override
    public void getPoster() {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getPoster(), new BaseObserver<BaseResponse<RecruitPosterBean>>() {
                @Override
                public void onSuccess(BaseResponse<RecruitPosterBean> response) {
                    RecruitPosterBean bean = response.getData();
                    // The view is only called when the data and its picture URL are present. An
                    // empty URL, null data or a network error (onError is not overridden) leaves
                    // the view without any callback.
                    if (bean != null && StringUtils.notEmpty(bean.getPicture_url())) {
                        mView.onGetPoster(bean.getPicture_url());
                    }
                }
            }));
        }
    }

    @Override
    public void getContribution() {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getContribution(), new BaseObserver<BaseResponse<RecruitContributionBean>>() {
                @Override
                public void onSuccess(BaseResponse<RecruitContributionBean> response) {

                    RecruitContributionBean data = response.getData();
                    // A successful response with null data is reported exactly like a failure, as
                    // (null, false).
                    if (data != null) {

                        mView.onGetContribution(data, true);

                    } else {

                        mView.onGetContribution(null, false);
                    }
                }

                @Override
                public void onError(NetErrorBean netErrorBean) {
                    super.onError(netErrorBean);

                    // Errors report the same (null, false) pair as a null payload, so the view
                    // cannot tell the two apart.
                    mView.onGetContribution(null, false);
                }
            }));

        }
    }

    @Override
    public void getFriends(int page, int perPage, int date, int levelCode, final boolean isLoadMore) {
        if (mModel != null && mView != null) {

            // The query map always carries page and per-page. Example: page 2, perPage 10, date 0,
            // levelCode 3 gives three entries: page, per-page and level code, with no date key.
            Map<String, Integer> map = new HashMap<>();
            map.put(Constants.Recruit.KEY_PAGE, page);
            map.put(Constants.Recruit.KEY_PER_PAGE, perPage);

            // Zero means "no filter", so the key is left out entirely instead of sending 0 to the
            // server.
            if (date != 0) {
                map.put(Constants.Recruit.KEY_DATE, date);
            }
            if (levelCode != 0) {
                map.put(Constants.Recruit.KEY_LEVEL_CODE, levelCode);
            }

            mRxManager.add(RetrofitManager.getInstance().request(mModel.getFriends(map), new BaseObserver<BaseResponse<RecruitFriendsBean>>() {
                @Override
                public void onSuccess(BaseResponse<RecruitFriendsBean> response) {

                    RecruitFriendsBean data = response.getData();
                    if (data != null) {
                        // Two callbacks fire per response: the summary count first, then the list.
                        mView.onGetFriendsNumber(data, true);
                    } else {
                        mView.onGetFriendsNumber(null, false);
                    }

                    // With null data the list is null instead of being read from data, so no
                    // dereference happens.
                    List<RecruitFriendsBean.ListBean> list = data == null ? null : data.getList();
                    if (ListUtils.notEmpty(list)) {
                        // The arguments are the rows, whether the request succeeded, whether this
                        // was a load-more, and a last flag. That last flag is false only for a
                        // successful response with no rows; the error path passes true.
                        mView.onGetFriendsList(list, true, isLoadMore, true);
                    } else {
                        mView.onGetFriendsList(null, true, isLoadMore, false);
                    }
                }

                @Override
                public void onError(NetErrorBean netErrorBean) {
                    super.onError(netErrorBean);

                    mView.onGetFriendsNumber(null, false);
                    // isLoadMore is final so both callbacks can capture it. The view learns which
                    // kind of request failed.
                    mView.onGetFriendsList(null, false, isLoadMore, true);
                }
            }));

        }
    }

    @Override
    public void invitingNow() {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.invitingNow(), new BaseObserver<BaseResponse<RecruitInvitingNowBean>>() {
                @Override
                public void onSuccess(BaseResponse<RecruitInvitingNowBean> response) {

                    RecruitInvitingNowBean data = response.getData();
                    // This follows the same pattern as getContribution: null data and errors both
                    // give (null, false).
                    if (data != null) {

                        mView.onInvitingNow(data, true);

                    } else {

                        mView.onInvitingNow(null, false);
                    }
                }

                @Override
                public void onError(NetErrorBean netErrorBean) {
                    super.onError(netErrorBean);

                    mView.onInvitingNow(null, false);
                }
            }));

        }
    }

}
