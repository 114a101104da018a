/*
 * Four public String fields with no accessors; callers read and write them directly.
 */
package com.lanvatra.xiongmaozhuan.bean;

public class WeatherBean {
    public String wendu;
    public String ganmao;
    public String quality;
    public String pm10;
}
