package com.lanvatra.xiongmaozhuan.bean;

/**
 * 网络请求错误信息
 * <p>
 * Built by BaseObserver from a failed request: the server or HTTP error code and the message the
 * app shows.
 */
public class NetErrorBean {

    //错误码
    private int code;

    //错误信息
    private String message;

    public NetErrorBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
