/*
 * Lists the categories on the home page, each with an id, a name, an image path and a unit price.
 */
package com.lanvatra.xiongmaozhuan.bean;

import java.util.List;

/**
 * 首页分类列表
 */
public class HomeListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * price is a string as sent by the server, not a number, so any arithmetic needs parsing
     * first.
     */
    public static class ListBean {

        //分类id
        private int id;

        //分类名称
        private String types_name;

        //图片地址
        private String path;

        //单价
        private String price;

        public int getId() {
            return id;
        }

        public String getTypes_name() {
            return types_name;
        }

        public String getPath() {
            return path;
        }

        public String getPrice() {
            return price;
        }
    }
}
