/*
 * Holds one page of income entries: title, description, amount and time, all kept as the strings
 * the server sends.
 */
package com.lanvatra.xiongmaozhuan.bean;

import java.util.List;

/**
 * 收益明细
 */
public class IncomeBreakdownPageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        //标题
        private String title;

        //描述
        private String description;

        //金额，两位小数
        private String amount;

        //发生时间 yyyy-MM-dd HH:mm:ss
        private String trans_time;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getAmount() {
            return amount;
        }

        public String getTrans_time() {
            return trans_time;
        }
    }
}
