/*
 * Lists the home-page banner slides: each has an image path, a web page URL opened on tap and a
 * name used as the page title.
 */
package com.lanvatra.xiongmaozhuan.bean;

import java.util.List;

/**
 * 首页轮播图
 */
public class HomeBannerBean {

    /**
     * Null if the response omits it; an empty list means there are no slides.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        //图片地址
        private String path;

        //点击后打开的网页地址
        private String url;

        //名称，作为网页标题
        private String name;

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }
    }
}
