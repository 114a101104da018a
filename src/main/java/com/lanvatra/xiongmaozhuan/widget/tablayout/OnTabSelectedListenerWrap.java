package com.lanvatra.xiongmaozhuan.widget.tablayout;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout listener for callers that handle select and unselect only; a reselect does nothing.
 */
public abstract class OnTabSelectedListenerWrap implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onTabSelectedWrap(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        onTabUnselectedWrap(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public abstract void onTabSelectedWrap(TabLayout.Tab tab);

    public abstract void onTabUnselectedWrap(TabLayout.Tab tab);
}
