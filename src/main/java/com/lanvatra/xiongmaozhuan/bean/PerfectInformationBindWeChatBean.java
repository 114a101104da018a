/*
 * Holds the WeChat nickname the server returns after a WeChat binding.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * 完善信息 - 绑定微信
 */
public class PerfectInformationBindWeChatBean {

    //绑定的微信昵称
    private String info;

    public String getInfo() {
        return info;
    }
}
