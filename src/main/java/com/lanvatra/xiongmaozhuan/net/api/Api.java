/*
 * Holds the server's base address, two standalone page addresses and the relative endpoint paths
 * that ApiService puts in its @POST annotations.
 */
package com.lanvatra.xiongmaozhuan.net.api;

public class Api {
    /**
     * When this is the Retrofit base URL, the trailing slash is required, and relative paths such
     * as login resolve beneath it.
     */
    public static final String BASE_URL = "https://api.app.example/";

    /**
     * These two are complete addresses rather than relative paths, so they are not resolved
     * against BASE_URL, and no ApiService method refers to them.
     */
    public static final String URL_CONTACT_US = "http://api.app.example/contacUs.html";
    public static final String URL_USER_PRIVACY_AGREEMENT = "http://api.app.example/clause.html";

    /**
     * Account paths with no prefix, which resolve directly under the base address.
     */
    public static final String LOGIN = "login";
    public static final String SIGN_UP = "register";
    public static final String RESET_PASSWORD = "forgot";
    public static final String SEND_VERIFICATION_CODE = "send";

    public static final String PERFECT_INFORMATION = "my/binding-all";
    public static final String PERFECT_INFORMATION_BIND_WECHAT = "my/binding-weixin";

    public static final String MAIN_PROMPT = "index/adv-conf-mes";

    public static final String HOME_BANNER = "index/banner";
    public static final String ARTICLE_LIST_LINKS = "index/batch-share-short-url";
    public static final String HOME_LIST = "index/types";
    public static final String ARTICLE_LIST = "index/articles";
    public static final String ARTICLE_LIST_SHARE = "index/articles-share";

    public static final String MINE = "my/basic";
    public static final String INCOME_BREAKDOWN = "my/incomedetails";
    public static final String TREND_CHART_DAILY = "my/hourtrendmap";
    public static final String TREND_CHART_MONTHLY = "my/daytrendmap";
    public static final String WITHDRAW_INFO = "my/withdrawalshow";
    public static final String WITHDRAW_RECORD = "my/withdrawalrecord";
    public static final String WITHDRAW_IMMEDIATELY = "/my/withdrawal";
    public static final String FILL_IN_INVITATION_CODE = "my/invitationcode";
    public static final String SUPERIOR_INFO = "my/superiorinfo";
    public static final String BIND_INFO = "my/member-info";
    public static final String BIND_PHONE = "my/bindingmobile";
    /**
     * Unlike the neighbouring binding paths, this one has no my/ prefix, so it also resolves
     * directly under the base address.
     */
    public static final String BIND_PHONE_SEND = "send-bind";
    public static final String BIND_WECHAT = "my/binding-wx";

    public static final String WX_LOGIN = "auth/wxLogin";

    /**
     * RECRUIT_INVITING_NOW, RECRUIT_CONTRIBUTION and RECRUIT_POSTER are called with no form fields
     * at all.
     */
    public static final String RECRUIT_FRIENDS = "apprentice/contributes";
    public static final String RECRUIT_INVITING_NOW = "apprentice/invitation";
    public static final String RECRUIT_CONTRIBUTION = "apprentice/contributiontotal";
    public static final String RECRUIT_POSTER = "apprentice/invitation-picture-url";

    public static final String VERSION_UPDATE = "my/version";
    public static final String SETTINGS_SIGN_OUT = "auth/logout";
}
