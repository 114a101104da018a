/*
 * Result of a WeChat login, holding the session token and the new-member flag.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * 微信登录
 */
public class WXLoginBean {

    //登录令牌
    private String token;

    //是否是新会员：1 表示是（Constants.WXLogin.VALUE_IS_NEW_MEMBER_NEW）
    private int is_new_member;

    public String getToken() {
        return token;
    }

    public int getIs_new_member() {
        return is_new_member;
    }
}
