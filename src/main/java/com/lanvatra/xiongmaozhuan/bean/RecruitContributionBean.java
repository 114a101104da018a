/*
 * Totals of friends' contributions for today, yesterday and overall, kept as server strings.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * 招募 - 好友贡献汇总
 */
public class RecruitContributionBean {

    //今日贡献
    private String todayMoney;

    //昨日贡献
    private String yesterdayMoney;

    //累计贡献
    private String totalMoney;

    /**
     * Returned as the raw string; null if the server omits it.
     */
    public String getTodayMoney() {
        return todayMoney;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}
