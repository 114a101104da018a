/*
 * Empty data class with no fields or methods.
 */
package com.lanvatra.xiongmaozhuan.bean;

public class HomeBean {
}
