/*
 * Event that carries the code from a WeChat authorization callback; it cannot change after
 * construction.
 */
package com.lanvatra.xiongmaozhuan.event;

/**
 * 微信授权回调事件
 */
public class WXEntryEvent {
    private String code;

    public WXEntryEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
