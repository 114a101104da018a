/*
 * Groups the app's shared keys and codes into nested holder classes, one per feature or screen, so
 * callers refer to them as Constants.WeChat.SHARE_CHANNEL_FRIENDS and the like. Entries are either
 * string key names or fixed values that go with them.
 */
package com.lanvatra.xiongmaozhuan.global;

/**
 * 常量
 */
public class Constants {
    /**
     * The nested holders other than SP are inner, non-static classes. Their static final fields
     * are compile-time constants, which Java allows in inner classes, so they are read without any
     * instance.
     */
    public class Api {
        public static final String KEY_TOKEN = "token";
    }

    public class WeChat {
        public static final String APP_ID = "YOUR_WECHAT_APP_ID";
        public static final String SCOPE_USERINFO = "snsapi_userinfo";
        /**
         * REQ_LOGIN and REQ_SHARE are distinct codes, and the share channels run from 0 to 2.
         * InvitingNowDialogFragment sends FRIENDS or MOMENTS to its listener.
         */
        public static final int REQ_LOGIN = 1;
        public static final int REQ_SHARE = 2;

        public static final int SHARE_CHANNEL_FRIENDS = 0;
        public static final int SHARE_CHANNEL_MOMENTS = 1;
        public static final int SHARE_CHANNEL_FAVORITE = 2;
    }

    public class Umeng {
        public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    }

    public class Bugly {
        public static final String APP_ID = "YOUR_BUGLY_APP_ID";
    }

    public class CommonWeb {
        public static final String KEY_TITLE = "title";
        public static final String KEY_URL = "url";
    }

    public class VerificationCodeType {
        /**
         * The type codes are strings, not ints, and are not declared in numeric order: sign-up is
         * 1001, password reset 1002 and completing information 1004.
         */
        public static final String RESET_PASSWORD = "1002";
        public static final String SIGN_UP = "1001";
        public static final String PERFECT_INFORMATION = "1004";
    }

    public class ResetPassword {
        public static final String KEY_TITLE = "title";
    }

    public class WXLogin {
        public static final String KEY_WX_LOGIN_CODE = "code";
        public static final String KEY_WX_LOGIN_VCODE = "vcode";
        /* 是否是新会员：1 表示是 */
        public static final int VALUE_IS_NEW_MEMBER_NEW = 1;
    }

    public class PhoneNumberLogin {
        public static final String KEY_INVITE_CODE = "inviteCode";
        public static final String KEY_PHONE_NUMBER = "mobile";
        public static final String KEY_PASSWORD = "password";
        public static final String KEY_VERIFICATION_CODE = "msgCode";
        public static final String KEY_REAL_NAME = "realName";
    }

    public class PerfectInformation {
        public static final String KEY_BIND_INFO_BEAN = "bind_info_bean";
        public static final String KEY_SAVE_ALIPAY_ACCOUNT = "ali_account";
        /**
         * realName and mobile here are the same strings as PhoneNumberLogin.KEY_REAL_NAME and
         * KEY_PHONE_NUMBER, while the verification code key is "code" here and "msgCode" there.
         */
        public static final String KEY_SAVE_REAL_NAME = "realName";
        public static final String KEY_SAVE_PHONE_NUMBER = "mobile";
        public static final String KEY_SAVE_VERIFICATION_CODE = "code";

        public static final int WECHAT_BIND = 1;
        public static final int WECHAT_CHANGE_BIND = 2;
    }

    public class TrendChart {
        public static final int VALUE_TYPEID_ALL = 0;
        /**
         * This label is paired with type id 0 as the entry for all types.
         */
        public static final String VALUE_TYPENAME_ALL = "全部";
    }

    public class IncomeBreakdownPage {

        public static final String KEY_CODE = "code";
        public static final String KEY_PAGE = "page";
        public static final String KEY_PERPAGE = "per_page";

        public static final int VALUE_CODE_ALL = 0;
        public static final int VALUE_CODE_TRIBUTE = 1002;
        public static final int VALUE_CODE_FORWARD = 1001;
    }

    public class Withdraw {
        /**
         * The binding states 1 to 4 and the selected methods 1 to 2 overlap in value, so a number
         * alone does not tell which group it came from; for example, 2 is both WECHAT_BIND and
         * SELECTED_METHOD_ALIPAY.
         */
        public static final int WECHAT_UNBIND = 1;
        public static final int WECHAT_BIND = 2;
        public static final int ALIPAY_UNBIND = 3;
        public static final int ALIPAY_BIND = 4;

        public static final int SELECTED_METHOD_WECHAT = 1;
        public static final int SELECTED_METHOD_ALIPAY = 2;
    }

    public class WithdrawRecord {
        public static final String KEY_PAGE = "page";
        public static final String KEY_STATUS = "status";
        public static final String KEY_PERPAGE = "per_page";
        public static final String VALUE_STATUS_ALL = "0";
        /**
         * The status filters are comma-separated lists of codes held in one string: under review
         * covers 1 and 3, failure covers 2 and 4, success is only 5, and "0" is the all filter.
         */
        public static final String VALUE_STATUS_UNDERREVIEW = "1,3";
        public static final String VALUE_STATUS_SUCCESS = "5";
        public static final String VALUE_STATUS_FAILURE = "2,4";
    }

    public class Recruit {
        public static final String KEY_LEVEL_CODE = "level_code";
        public static final String KEY_DATE = "date";
        public static final String KEY_PER_PAGE = "per_page";
        public static final String KEY_PAGE = "page";
    }

    public class ArticleList {
        public static final String KEY_TYPE_ID = "id";
        public static final String KEY_TYPE_NAME = "types_name";
    }

    public static class SP {
        public static final String KEY_PROMPT_VERSION_NUMBER = "prompt_version_number";
    }
}
