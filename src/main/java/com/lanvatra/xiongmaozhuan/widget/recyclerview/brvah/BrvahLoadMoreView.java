/*
 * Gives the library's load-more footer its layout and the ids of its loading, failed and no-more
 * views, which the footer shows or hides by state.
 */
package com.lanvatra.xiongmaozhuan.widget.recyclerview.brvah;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lanvatra.xiongmaozhuan.R;

/**
 * The load-more footer of the app's lists: loading, failed (tap to retry) and no-more states.
 */
public class BrvahLoadMoreView extends LoadMoreView {

    /**
     * Subclasses such as RecruitLoadMoreView override only this layout, so any replacement layout
     * must still contain all three view ids below.
     */
    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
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
