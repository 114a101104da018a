/*
 * One option in the status filter for withdrawal records: a label, a status id and whether its
 * divider shows. The id is a string so that one option can stand for several statuses, as "1,3"
 * does, and is passed on as it is.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * 提现记录 - 状态筛选弹窗的一项
 */
public class WithdrawRecordPwBean {

    //显示文字
    private String text;

    //状态id，如 "0"、"5"、"1,3"
    private String id;

    /**
     * Defaults to true, so the two-argument constructor leaves the divider shown.
     */
    private boolean isDividerVisible = true;

    public WithdrawRecordPwBean(String text, String id) {
        this.text = text;
        this.id = id;
    }

    public WithdrawRecordPwBean(String text, String id, boolean isDividerVisible) {
        this.text = text;
        this.id = id;
        this.isDividerVisible = isDividerVisible;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public boolean isDividerVisible() {
        return isDividerVisible;
    }
}
