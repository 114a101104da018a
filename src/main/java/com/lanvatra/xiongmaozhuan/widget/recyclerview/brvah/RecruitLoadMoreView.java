package com.lanvatra.xiongmaozhuan.widget.recyclerview.brvah;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lanvatra.xiongmaozhuan.R;

/**
 * The load-more footer of the Recruit friend list; like BrvahLoadMoreView, but its end state says
 * there are no more friends.
 */
public class RecruitLoadMoreView extends LoadMoreView {

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more_recruit;
    }

    @IdRes
    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @IdRes
    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @IdRes
    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
