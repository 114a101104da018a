/*
 * Empty marker interface; the MVP base classes bound their model type parameter M by it.
 */
package com.lanvatra.xiongmaozhuan.base;

public interface IBaseModel {

}
