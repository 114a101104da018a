package com.lanvatra.xiongmaozhuan.event;

/**
 * 绑定账号事件
 */
public class BindEvent {
}
