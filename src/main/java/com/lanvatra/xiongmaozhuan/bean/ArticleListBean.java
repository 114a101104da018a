/*
 * Holds one page of articles from the server: each entry has an id, a title and an image path,
 * read through getters only.
 */
package com.lanvatra.xiongmaozhuan.bean;

import java.util.List;

/**
 * 文章列表
 */
public class ArticleListBean {

    /**
     * Null if the response has no list; callers must check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        //文章id
        private int id;

        //标题
        private String title;

        //图片地址
        private String path;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPath() {
            return path;
        }
    }
}
