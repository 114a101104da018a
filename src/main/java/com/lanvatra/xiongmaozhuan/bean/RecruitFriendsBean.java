/*
 * Holds the friend counts for both levels and one page of friend rows. Each row carries profile
 * and contact details plus a UI-only expanded flag, which the list toggles through its setter. The
 * counts are totals, not the size of the page.
 */
package com.lanvatra.xiongmaozhuan.bean;

import java.util.List;

/**
 * 招募 - 好友列表
 */
public class RecruitFriendsBean {

    //一级好友总数
    private int firstFriendTotal;

    //二级好友总数
    private int secondFriendTotal;

    /**
     * Rows of this page only; null if the response omits it.
     */
    private List<ListBean> list;

    public int getFirstFriendTotal() {
        return firstFriendTotal;
    }

    public int getSecondFriendTotal() {
        return secondFriendTotal;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The only friend row field with a setter is the expanded flag; every other field keeps the
     * value the server sent.
     */
    public static class ListBean {

        //头像地址
        private String head_imgurl;

        //微信昵称
        private String nickname;

        //真实姓名
        private String real_name;

        //好友级别名称
        private String trans_member_name;

        //贡献金额，两位小数
        private String amount;

        //微信号
        private String account;

        //手机号
        private String mobile;

        /**
         * UI only: whether the row shows its WeChat id and phone. The server never sends it, so
         * every row starts collapsed.
         */
        private boolean contactInformationVisible;

        public String getHead_imgurl() {
            return head_imgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getTrans_member_name() {
            return trans_member_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getAccount() {
            return account;
        }

        public String getMobile() {
            return mobile;
        }

        public boolean isContactInformationVisible() {
            return contactInformationVisible;
        }

        /**
         * Flipping this changes only the in-memory row, so the list must redraw that row to show
         * or hide the WeChat id and phone.
         */
        public void setContactInformationVisibility(boolean contactInformationVisible) {
            this.contactInformationVisible = contactInformationVisible;
        }
    }
}
