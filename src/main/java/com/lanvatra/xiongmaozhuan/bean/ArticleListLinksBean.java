/*
 * Data holder for a list of share URL strings with a plain getter and setter; the list is null
 * until it is set.
 */
package com.lanvatra.xiongmaozhuan.bean;

import java.util.List;

public class ArticleListLinksBean {
    private List<String> shareUrlList;

    public List<String> getShareUrlList() {
        return shareUrlList;
    }

    public void setShareUrlList(List<String> shareUrlList) {
        this.shareUrlList = shareUrlList;
    }
}
