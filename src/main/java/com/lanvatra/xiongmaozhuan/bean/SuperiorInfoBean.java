package com.lanvatra.xiongmaozhuan.bean;

/**
 * 上级信息。The server sends null data when the member has no superior.
 */
public class SuperiorInfoBean {

    //头像地址
    private String head_imgurl;

    //微信昵称
    private String nickname;

    //真实姓名
    private String real_name;

    //手机号
    private String mobile;

    //邀请码
    private String invite_code;

    public String getHead_imgurl() {
        return head_imgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInvite_code() {
        return invite_code;
    }
}
