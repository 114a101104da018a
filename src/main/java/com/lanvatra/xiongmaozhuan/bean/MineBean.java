package com.lanvatra.xiongmaozhuan.bean;

import java.util.List;

/**
 * 我的 - 基本信息
 */
public class MineBean {

    //头像地址
    private String head_imgurl;

    //名称
    private String name;

    //手机号，未绑定时为空
    private String mobile;

    //邀请码
    private String invite_code;

    //今日收益
    private String todayMoney;

    //昨日收益
    private String yesterdayMoney;

    //账户余额
    private String balance;

    //公告列表
    private List<ListBean> list;

    public String getHead_imgurl() {
        return head_imgurl;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public String getBalance() {
        return balance;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 公告。MineFragment adds an empty one (title null) when there are no announcements, so the
     * flipper still has a view to show.
     */
    public static class ListBean {

        //公告内容
        private String title;

        public ListBean() {
        }

        public String getTitle() {
            return title;
        }
    }
}
