/*
 * Fragment version of the recycler MVP base: during initView it creates a layout manager from
 * mActivity, a load-more view and the loading, empty and error views, and wires a tap on the error
 * view's tv_error to retry. Show methods place one of those views in the given FrameLayout and
 * make the content view invisible; hide methods restore the content view and clear the
 * FrameLayout. Show calls made before initView return without effect.
 */
package com.lanvatra.xiongmaozhuan.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.lanvatra.xiongmaozhuan.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

public abstract class BaseRecyclerMvpFragment<P extends BasePresenter, M extends IBaseModel> extends BaseMvpFragment<P, M> implements IBaseRecyclerMvpView {

    protected RecyclerView.LayoutManager mLinearLayoutManager;
    protected LoadMoreView mLoadMoreView;
    protected View mLoadingView;
    protected View mEmptyView;
    protected View mErrorView;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        mLinearLayoutManager = new WrapLinearLayoutManager(mActivity);

        mLoadMoreView = new BrvahLoadMoreView();

        // A null root keeps each view unparented so it can be moved between FrameLayouts, at the
        // cost of ignoring the root element's layout_ attributes.
        mLoadingView = getLayoutInflater().inflate(R.layout.view_loading, null, false);
        mEmptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        mErrorView = getLayoutInflater().inflate(R.layout.view_error, null, false);

        mErrorView.findViewById(R.id.tv_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }

    /**
     * Empty default; the error view's click listener calls it, so a subclass overrides it to
     * reload.
     */
    @Override
    public void retry() {

    }

    @Override
    public void showLoading(View contentView, FrameLayout showView) {
        if (contentView == null || showView == null || mLoadingView == null) {
            return;
        }
        // Removing children first stops two state views from stacking, e.g. showing error and then
        // loading leaves only the loading view; addView throws if the view still has another
        // parent.
        showView.removeAllViews();
        showView.addView(mLoadingView);

        // INVISIBLE keeps the content view's measured space, so the layout does not jump when it
        // comes back.
        contentView.setVisibility(View.INVISIBLE);
        showView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(View contentView, FrameLayout showView) {
        if (contentView == null || showView == null) {
            return;
        }
        // The same three steps serve loading, empty and error; clearing the children frees the
        // shared view for the next show call.
        showView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        showView.removeAllViews();
    }

    @Override
    public void showEmpty(View contentView, FrameLayout showView) {
        if (contentView == null || showView == null || mEmptyView == null) {
            return;
        }
        showView.removeAllViews();
        showView.addView(mEmptyView);

        contentView.setVisibility(View.INVISIBLE);
        showView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty(View contentView, FrameLayout showView) {
        if (contentView == null || showView == null) {
            return;
        }
        showView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        showView.removeAllViews();
    }

    @Override
    public void showError(View contentView, FrameLayout showView) {
        if (contentView == null || showView == null || mErrorView == null) {
            return;
        }
        showView.removeAllViews();
        showView.addView(mErrorView);

        contentView.setVisibility(View.INVISIBLE);
        showView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError(View contentView, FrameLayout showView) {
        if (contentView == null || showView == null) {
            return;
        }
        showView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        showView.removeAllViews();
    }
}
