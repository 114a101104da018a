/*
 * Event that carries whether filling in an invitation code succeeded; it cannot change after
 * construction.
 */
package com.lanvatra.xiongmaozhuan.event;

/**
 * 填写邀请码事件
 */
public class FillinInvitationCodeEvent {
    private boolean success;

    public FillinInvitationCodeEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
