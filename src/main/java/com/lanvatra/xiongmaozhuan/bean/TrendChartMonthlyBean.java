/*
 * Earnings by day, as pairs of date and amount strings; the date and the two-decimal amount come
 * out of the getters unparsed.
 */
package com.lanvatra.xiongmaozhuan.bean;

import java.util.List;

/**
 * 收益趋势 - 按天
 */
public class TrendChartMonthlyBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        //日期 yyyy-MM-dd
        private String date;

        //金额，两位小数
        private String amount;

        public String getDate() {
            return date;
        }

        public String getAmount() {
            return amount;
        }
    }
}
