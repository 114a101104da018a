/*
 * Carries one poster image URL from the server, read through its getter.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * 招募 - 邀请海报
 */
public class RecruitPosterBean {

    //海报图片地址
    private String picture_url;

    public String getPicture_url() {
        return picture_url;
    }
}
