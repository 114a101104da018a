/*
 * Holds a single vcode string, which is null until it is set through its setter.
 */
package com.lanvatra.xiongmaozhuan.bean;

public class OpenInstallInstallDataBean {

    private String vcode;

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
