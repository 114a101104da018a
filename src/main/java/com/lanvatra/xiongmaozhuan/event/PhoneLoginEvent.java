package com.lanvatra.xiongmaozhuan.event;

/**
 * 手机号登录事件
 */
public class PhoneLoginEvent {
}
