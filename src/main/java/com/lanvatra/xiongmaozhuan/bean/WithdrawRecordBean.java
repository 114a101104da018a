/*
 * One page of withdrawal records, each with method name, numeric status, amount, failure reason
 * and request time, all kept exactly as the server sent them.
 */
package com.lanvatra.xiongmaozhuan.bean;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordBean {

    /**
     * Gson leaves this null when the reply has no list, so it can be null and not just empty.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        //提现方式名称
        private String type_name;

        //状态：1、3 审核中；2、4 提现失败；5 提现成功
        private int status;

        //金额，两位小数
        private String amount;

        //失败原因
        private String reason;

        //申请时间 yyyy-MM-dd HH:mm:ss
        private String created_at;

        public String getType_name() {
            return type_name;
        }

        public int getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getReason() {
            return reason;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
