/*
 * Reply of the app-id service, which has its own code and data fields and does not use
 * BaseResponse; data holds the WeChat app id.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * 第三方接口返回的微信AppId，code 为 200 表示成功
 */
public class WxAppIdBean {

    private int code;

    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        //微信AppId
        private String appid;

        public String getAppid() {
            return appid;
        }
    }
}
