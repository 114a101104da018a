/*
 * Describes one list entry by an image resource id, a title resource id, a divider flag and a
 * target Class, with a getter and setter for each.
 */
package com.lanvatra.xiongmaozhuan.bean;

/**
 * My Item Data Bean
 */
public class MineItemBean {

    private int mImageResId;
    private int mTitleResId;
    /**
     * Defaults to true, so the three-argument constructor yields an item whose divider is visible.
     */
    private boolean isDividerVisible = true;
    private Class mClazz;

    public MineItemBean(int imageResId, int titleResId, Class clazz) {
        this.mImageResId = imageResId;
        this.mTitleResId = titleResId;
        this.mClazz = clazz;
    }

    /**
     * Use this constructor to hide the divider by passing false.
     */
    public MineItemBean(int imageResId, int titleResId, boolean isDividerVisible, Class clazz) {
        this.mImageResId = imageResId;
        this.mTitleResId = titleResId;
        this.isDividerVisible = isDividerVisible;
        this.mClazz = clazz;
    }

    public int getImageResId() {
        return mImageResId;
    }

    public void setImageResId(int mImageResId) {
        this.mImageResId = mImageResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public void setTitleResId(int mTitleResId) {
        this.mTitleResId = mTitleResId;
    }

    public boolean isDividerVisible() {
        return isDividerVisible;
    }

    /**
     * The setter's name differs from the getter isDividerVisible, but both work on the same field.
     */
    public void setDividerVisibility(boolean dividerVisibility) {
        isDividerVisible = dividerVisibility;
    }

    public Class getClazz() {
        return mClazz;
    }

    public void setClazz(Class clazz) {
        mClazz = clazz;
    }
}
