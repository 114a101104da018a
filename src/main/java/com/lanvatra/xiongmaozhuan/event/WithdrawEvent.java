package com.lanvatra.xiongmaozhuan.event;

/**
 * 提现事件
 */
public class WithdrawEvent {
}
