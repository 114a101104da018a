package com.lanvatra.xiongmaozhuan.event;

/**
 * 登出事件
 */
public class SignOutEvent {
}
