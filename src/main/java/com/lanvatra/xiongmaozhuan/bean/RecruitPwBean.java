package com.lanvatra.xiongmaozhuan.bean;

/**
 * 招募 - 筛选弹窗（日期、好友级别）的一项
 */
public class RecruitPwBean {

    //显示文字
    private String text;

    //筛选id，如日期 1/7/30，好友级别 0/1002/1003
    private int id;

    /**
     * Defaults to true, so the two-argument constructor leaves the divider shown.
     */
    private boolean isDividerVisible = true;

    public RecruitPwBean(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public RecruitPwBean(String text, int id, boolean isDividerVisible) {
        this.text = text;
        this.id = id;
        this.isDividerVisible = isDividerVisible;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }

    public boolean isDividerVisible() {
        return isDividerVisible;
    }
}
