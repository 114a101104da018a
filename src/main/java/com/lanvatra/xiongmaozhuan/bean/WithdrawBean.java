package com.lanvatra.xiongmaozhuan.bean;

import java.util.List;

/**
 * 提现信息
 */
public class WithdrawBean {

    //账户余额
    private String balance;

    //可选提现金额
    private List<ListBean> list;

    //注意事项，每条一行
    private List<String> matter;

    public String getBalance() {
        return balance;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<String> getMatter() {
        return matter;
    }

    public static class ListBean {

        //提现金额
        private String price;

        /**
         * UI only: whether this amount is the chosen one. The server never sends it, so it starts
         * false; WithdrawActivity selects the first amount after loading.
         */
        private boolean selected;

        public String getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
