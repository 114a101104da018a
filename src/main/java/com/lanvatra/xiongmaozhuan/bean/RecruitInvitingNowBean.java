/*
 * Holds the share content the server returns for an invite: page URL, title, description and
 * thumbnail URL, each read through a getter.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * 招募 - 立即邀请的分享内容
 */
public class RecruitInvitingNowBean {

    //分享网页地址
    private String url;

    //分享标题
    private String title;

    //分享描述
    private String describe;

    //分享缩略图地址
    private String share_img;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getShare_img() {
        return share_img;
    }
}
