/*
 * Holds the share link the server returns for an article; it has a getter only.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * 文章分享链接
 */
public class ArticleListShareBean {

    /**
     * Null if the response omits it.
     */
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
