/*
 * Plain data holder pairing an int version number with a message string; until the setters are
 * called, the int is 0 and the string is null.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * 主界面数据接口
 */
public class MainPromptBean {

    //提示版本号
    private int adv_version_num;

    //提示消息内容
    private String adv_conf_mes;

    public int getAdv_version_num() {
        return adv_version_num;
    }

    public void setAdv_version_num(int adv_version_num) {
        this.adv_version_num = adv_version_num;
    }

    public String getAdv_conf_mes() {
        return adv_conf_mes;
    }

    public void setAdv_conf_mes(String adv_conf_mes) {
        this.adv_conf_mes = adv_conf_mes;
    }
}
