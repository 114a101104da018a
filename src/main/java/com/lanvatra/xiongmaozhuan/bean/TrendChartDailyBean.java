/*
 * Today's earnings by hour, as pairs of hour and amount strings; both stay strings, so chart code
 * has to parse them itself.
 */
package com.lanvatra.xiongmaozhuan.bean;

import java.util.List;

/**
 * 收益趋势 - 按小时（今日）
 */
public class TrendChartDailyBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        //小时 "00".."23"
        private String hour;

        //金额，两位小数
        private String amount;

        public String getHour() {
            return hour;
        }

        public String getAmount() {
            return amount;
        }
    }
}
