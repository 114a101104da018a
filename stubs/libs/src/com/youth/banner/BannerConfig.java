// Stand-in for Banner 1.4.x (com.youth.banner.BannerConfig): only the members this app calls.
package com.youth.banner;

/**
 * Values for Banner.setIndicatorGravity.
 */
public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
