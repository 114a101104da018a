/*
 * Wraps the member's binding details: the WeChat openid and nickname, real name, Alipay account
 * and phone. The inner InfoBean is Parcelable so the whole record can be put into an Intent extra
 * and rebuilt on the other side.
 */
package com.lanvatra.xiongmaozhuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员绑定信息
 */
public class BindInfoBean {

    /**
     * Null if the response has no info object.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Parcelable so it can travel to PerfectInformationActivity as the "bind_info_bean" extra.
     * An empty field means that item is not bound yet.
     */
    public static class InfoBean implements Parcelable {

        //微信openid，不为空表示已绑定微信
        private String openid;

        //微信昵称
        private String nickname;

        //真实姓名
        private String real_name;

        //支付宝账号
        private String ali_account;

        //手机号
        private String mobile;

        public InfoBean() {
        }

        /**
         * Reads the five strings in exactly the order writeToParcel writes them. Adding, removing
         * or reordering a field in one method without the other shifts every later value into the
         * wrong field.
         */
        protected InfoBean(Parcel in) {
            openid = in.readString();
            nickname = in.readString();
            real_name = in.readString();
            ali_account = in.readString();
            mobile = in.readString();
        }

        /**
         * Android requires Parcelable classes to have this static CREATOR; it rebuilds an InfoBean
         * from the Parcel and makes typed arrays.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel in) {
                return new InfoBean(in);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };

        public String getOpenid() {
            return openid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getAli_account() {
            return ali_account;
        }

        public String getMobile() {
            return mobile;
        }

        @Override
        public int describeContents() {
            // 0 because the object holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null strings are written as null and read back as null, so an unbound item stays
            // empty after the trip.
            dest.writeString(openid);
            dest.writeString(nickname);
            dest.writeString(real_name);
            dest.writeString(ali_account);
            dest.writeString(mobile);
        }
    }
}
