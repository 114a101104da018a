/*
 * Declares the app's HTTP calls for Retrofit: each method posts to one path constant from Api and
 * returns an RxJava Observable of BaseResponse, either typed with a bean class or left raw.
 * Methods with arguments are form-encoded and send each @Field as a name=value pair, or every
 * entry of a @FieldMap map. Methods without arguments carry no @FormUrlEncoded and send an empty
 * body. The failures these Observables emit, such as HttpException or Gson parse errors, are the
 * kinds that ExceptionHandler.handleException maps to a ResponseException.
 */
package com.lanvatra.xiongmaozhuan.net.api;

import com.lanvatra.xiongmaozhuan.bean.ArticleListBean;
import com.lanvatra.xiongmaozhuan.bean.ArticleListLinksBean;
import com.lanvatra.xiongmaozhuan.bean.ArticleListShareBean;
import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.HomeBannerBean;
import com.lanvatra.xiongmaozhuan.bean.HomeListBean;
import com.lanvatra.xiongmaozhuan.bean.IncomeBreakdownPageBean;
import com.lanvatra.xiongmaozhuan.bean.MainPromptBean;
import com.lanvatra.xiongmaozhuan.bean.MineBean;
import com.lanvatra.xiongmaozhuan.bean.PerfectInformationBindWeChatBean;
import com.lanvatra.xiongmaozhuan.bean.PhoneLoginBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitContributionBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitFriendsBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitInvitingNowBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitPosterBean;
import com.lanvatra.xiongmaozhuan.bean.SuperiorInfoBean;
import com.lanvatra.xiongmaozhuan.bean.TrendChartDailyBean;
import com.lanvatra.xiongmaozhuan.bean.TrendChartMonthlyBean;
import com.lanvatra.xiongmaozhuan.bean.VersionUpdateBean;
import com.lanvatra.xiongmaozhuan.bean.WXLoginBean;
import com.lanvatra.xiongmaozhuan.bean.WithdrawBean;
import com.lanvatra.xiongmaozhuan.bean.WithdrawRecordBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * 手机号登录
     *
     * @param phone
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST(Api.LOGIN)
    Observable<BaseResponse<PhoneLoginBean>> phoneLogin(@Field("mobile") String phone,
                                                        @Field("password") String password);

    /**
     * 注册
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.SIGN_UP)
    Observable<BaseResponse> signUp(@FieldMap Map<String, String> map);

    /**
     * 重置密码
     *
     * @param mobile
     * @param code
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST(Api.RESET_PASSWORD)
    Observable<BaseResponse> resetPassword(@Field("mobile") String mobile, @Field("msgCode") String code, @Field("password") String password);

    /**
     * 发送验证码
     *
     * @param mobile
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST(Api.SEND_VERIFICATION_CODE)
    Observable<BaseResponse> sendVerificationCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * 完善信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.PERFECT_INFORMATION)
    Observable<BaseResponse> perfectInformation(@FieldMap Map<String, String> map);

    /**
     * 完善信息中绑定微信
     *
     * @param wxCode
     * @return
     */
    @FormUrlEncoded
    @POST(Api.PERFECT_INFORMATION_BIND_WECHAT)
    Observable<BaseResponse<PerfectInformationBindWeChatBean>> perfectInformationBindWeChat(@Field("wxCode") String wxCode);

    /**
     * 主页的提示
     *
     * @return
     */
    @POST(Api.MAIN_PROMPT)
    Observable<BaseResponse<MainPromptBean>> mainPrompt();

    /**
     * 获取banner
     *
     * @param per_page
     * @return
     */
    @FormUrlEncoded
    @POST(Api.HOME_BANNER)
    Observable<BaseResponse<HomeBannerBean>> homeBanner(@Field("per_page") int per_page);

    @POST(Api.ARTICLE_LIST_LINKS)
    Observable<BaseResponse<ArticleListLinksBean>> articleListLinks();

    /**
     * 首页的头部列表
     *
     * @param per_page
     * @return
     */
    @FormUrlEncoded
    @POST(Api.HOME_LIST)
    Observable<BaseResponse<HomeListBean>> homeTypes(@Field("per_page") int per_page);

    /**
     * 获取文章列表
     *
     * @param page
     * @param perpage
     * @param typesId
     * @return
     */
    @FormUrlEncoded
    @POST(Api.ARTICLE_LIST)
    Observable<BaseResponse<ArticleListBean>> articleList(@Field("page") int page, @Field("per_page") int perpage, @Field("typesId") int typesId);

    /**
     * 文章拉取链接
     *
     * @param articlesId
     * @param typeId
     * @return
     */
    @FormUrlEncoded
    @POST(Api.ARTICLE_LIST_SHARE)
    Observable<BaseResponse<ArticleListShareBean>> articleListShare(@Field("articlesId") int articlesId, @Field("type") int typeId);

    /**
     * 获取我的信息 账号信息
     *
     * @param per_page
     * @return
     */
    @FormUrlEncoded
    @POST(Api.MINE)
    Observable<BaseResponse<MineBean>> mine(@Field("per_page") int per_page);

    /**
     * 收益明细中的列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.INCOME_BREAKDOWN)
    Observable<BaseResponse<IncomeBreakdownPageBean>> incomeBreakdown(@FieldMap Map<String, Integer> map);

    /**
     * 收益明细中的趋势图
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST(Api.TREND_CHART_DAILY)
    Observable<BaseResponse<TrendChartDailyBean>> trendChartDaily(@Field("type") Integer type);

    /**
     * Sends three form fields, type, start_date and end_date, passing the dates through as given
     * without checking any format here. The boxed Integer lets a caller pass null, in which case
     * Retrofit leaves type out of the body, and null dates are dropped the same way. For example,
     * trendChartMonthly(2, "a", "b") posts type=2&start_date=a&end_date=b to TREND_CHART_MONTHLY,
     * with each value URL-encoded. The daily variant above takes only type.
     */
    @FormUrlEncoded
    @POST(Api.TREND_CHART_MONTHLY)
    Observable<BaseResponse<TrendChartMonthlyBean>> trendChartMonthly(@Field("type") Integer type, @Field("start_date") String startDate, @Field("end_date") String endDate);

    /**
     * 提现页面
     *
     * @param per_page
     * @return
     */
    @FormUrlEncoded
    @POST(Api.WITHDRAW_INFO)
    Observable<BaseResponse<WithdrawBean>> withdrawInfo(@Field("per_page") int per_page);

    /**
     * 提现的记录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.WITHDRAW_RECORD)
    Observable<BaseResponse<WithdrawRecordBean>> withdrawRecord(@FieldMap Map<String, Object> map);

    /**
     * 提现
     *
     * @param amount
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST(Api.WITHDRAW_IMMEDIATELY)
    Observable<BaseResponse> withdrawImmediately(@Field("amount") String amount, @Field("type") int type);

    /**
     * 填写邀请码
     *
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST(Api.FILL_IN_INVITATION_CODE)
    Observable<BaseResponse> fillinInvitationCode(@Field("code") String code);

    /**
     * 查看上级信息
     *
     * @return
     */
    @POST(Api.SUPERIOR_INFO)
    Observable<BaseResponse<SuperiorInfoBean>> superiorInfo();

    /**
     * 查看绑定信息
     *
     * @return
     */
    @POST(Api.BIND_INFO)
    Observable<BaseResponse<BindInfoBean>> bindInfo();

    /**
     * 绑定手机号
     *
     * @param mobile
     * @param code
     * @param account
     * @return
     */
    @FormUrlEncoded
    @POST(Api.BIND_PHONE)
    Observable<BaseResponse> bindPhoneNumber(@Field("mobile") String mobile, @Field("code") String code, @Field("account") String account);

    /**
     * 绑定手机验证码
     *
     * @param mobile
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST(Api.BIND_PHONE_SEND)
    Observable<BaseResponse> bindPhoneNumberSend(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * 绑定微信
     *
     * @param wxCode
     * @param account
     * @return
     */
    @FormUrlEncoded
    @POST(Api.BIND_WECHAT)
    Observable<BaseResponse> bindWeChat(@Field("code") String wxCode, @Field("account") String account);

    /**
     * 微信登录(微信授权登录接口)
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.WX_LOGIN)
    Observable<BaseResponse<WXLoginBean>> wxLogin(@FieldMap Map<String, String> map);

    /**
     * 我要招收学徒 获取好友列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST(Api.RECRUIT_FRIENDS)
    Observable<BaseResponse<RecruitFriendsBean>> recruitFriends(@FieldMap Map<String, Integer> map);

    /**
     * 我要招学徒中立即邀请   获取引导邀请的页面
     *
     * @return
     */
    @POST(Api.RECRUIT_INVITING_NOW)
    Observable<BaseResponse<RecruitInvitingNowBean>> recruitInvitingNow();

    /**
     * 我要招学徒  是否要收徒  下属消费 收益
     *
     * @return
     */
    @POST(Api.RECRUIT_CONTRIBUTION)
    Observable<BaseResponse<RecruitContributionBean>> recruitContribution();

    /**
     * 招学徒生成海报
     *
     * @return
     */
    @POST(Api.RECRUIT_POSTER)
    Observable<BaseResponse<RecruitPosterBean>> recruitPoster();

    /**
     * 设置 获取最新版本
     *
     * @return
     */
    @POST(Api.VERSION_UPDATE)
    Observable<BaseResponse<VersionUpdateBean>> versionUpdate();

    /**
     * 设置 注销退出
     *
     * @return
     */
    @POST(Api.SETTINGS_SIGN_OUT)
    Observable<BaseResponse> signOut();
}
