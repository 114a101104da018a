package com.lanvatra.xiongmaozhuan.ui.incomebreakdown;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the income breakdown: one fragment per tab, in the order of the list.
 */
public class IncomeBreakdownPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public IncomeBreakdownPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
