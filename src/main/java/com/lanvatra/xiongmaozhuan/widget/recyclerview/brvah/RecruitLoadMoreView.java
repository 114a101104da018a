package com.lanvatra.xiongmaozhuan.widget.recyclerview.brvah;

import androidx.annotation.LayoutRes;

import com.lanvatra.xiongmaozhuan.R;

/**
 * The load-more footer of the Recruit friend list; like BrvahLoadMoreView, but its end state says
 * there are no more friends.
 */
public class RecruitLoadMoreView extends BrvahLoadMoreView {

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more_recruit;
    }
}
