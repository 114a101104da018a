/*
 * Describes the newest release from the server: a numeric version code to compare, a display name,
 * the change notes and the download URL, all read through getters.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * 最新版本信息
 */
public class VersionUpdateBean {

    //最新版本号，大于本应用的 versionCode 时提示更新
    private int version_code;

    //最新版本名称
    private String version_name;

    //更新内容
    private String content;

    //下载地址
    private String url;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
