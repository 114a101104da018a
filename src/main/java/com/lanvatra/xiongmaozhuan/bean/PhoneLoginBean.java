/*
 * Holds the token returned by a phone-number login.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * 手机号登录
 */
public class PhoneLoginBean {

    //登录令牌
    private String token;

    public String getToken() {
        return token;
    }
}
