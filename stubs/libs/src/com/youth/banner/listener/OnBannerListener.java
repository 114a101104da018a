// Stand-in for Banner 1.4.x (com.youth.banner.listener.OnBannerListener): only the members this app calls.
package com.youth.banner.listener;

/**
 * Told which image of the banner was clicked (index into the list given to setImages).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
