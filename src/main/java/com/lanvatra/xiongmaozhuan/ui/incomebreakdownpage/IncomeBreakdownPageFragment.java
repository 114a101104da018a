/*
 * Shows one category of income records as a paged list with pull-to-refresh and load-more. The
 * initial autoRefresh and pull-down request page 1 through the presenter, and scrolling to the end
 * requests the next page. Both answers come back into onGetList, which updates mDatas and the
 * adapter built on it. mPage and the enabled state of refresh are shared by the two paths, so
 * changes made in getList must be confirmed or undone in onGetList.
 */
package com.lanvatra.xiongmaozhuan.ui.incomebreakdownpage;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseRecyclerMvpFragment;
import com.lanvatra.xiongmaozhuan.bean.IncomeBreakdownPageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IncomeBreakdownPageFragment extends BaseRecyclerMvpFragment<IncomeBreakdownPagePresenter, IncomeBreakdownPageModel>
        implements IncomeBreakdownPageContract.IView{

    @BindView(R.id.fl_abnormal_container)
    FrameLayout mFlContainer;
    @BindView(R.id.srl_income_breakdown_page)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_income_breakdown_page)
    RecyclerView mRv;
    private IncomeBreakdownPageAdapter mAdapter;
    private List<IncomeBreakdownPageBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Page of the last loaded rows. It is 1-based, and mPerPage rows are requested per page.
     */
    private int mPage = 1;
    private int mPerPage = 15;
    /**
     * Category filter read from the "code" argument. The presenter omits it for the all-records
     * value.
     */
    private int mCode;
    @Override
    public void initView(View view) {
        super.initView(view);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                getList(true, false);
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new IncomeBreakdownPageAdapter(mDatas);
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.setLoadMoreView(mLoadMoreView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(false, true);
            }
        }, mRv);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Without arguments mCode stays 0 and no refresh starts, so the list stays empty.
        if (getArguments() == null) return;
        mCode = getArguments().getInt("code");

        mSrl.autoRefresh();
    }


    /**
     * A refresh asks for page 1 and resets mPage to 1 once it succeeds, so a failed refresh keeps
     * the paging of the rows still shown. Load-more advances mPage before the request and disables
     * pull-to-refresh, so the two kinds of request do not overlap. onGetList restores both.
     */
    private void getList(boolean isPullDownRefresh, boolean isLoadMore) {
        // With no presenter the request cannot be sent, so the refresh header or load-more footer
        // is finished as failed instead of spinning.
        if (mPresenter == null) {
            if (isPullDownRefresh) {
                mSrl.finishRefresh(false);
            }

            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        if (isLoadMore) {
            mSrl.setEnableRefresh(false);
            mPage += 1;
        }

        mPresenter.getList(mCode, isPullDownRefresh ? 1 : mPage, mPerPage, isLoadMore);
    }

    public static IncomeBreakdownPageFragment newInstance(int code){
        IncomeBreakdownPageFragment fragment = new IncomeBreakdownPageFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_income_breakdown_page;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onGetList(List<IncomeBreakdownPageBean.ListBean> beans, boolean isNetSuccess, boolean isLoadMore, boolean isDataNormalSuccess) {
        if (isNetSuccess) {
            if (isLoadMore) {
                if (isDataNormalSuccess) {
                    mAdapter.loadMoreComplete();
                    // Header rows come before data in the adapter. With one header and 15 loaded
                    // rows, the new page is inserted at position 16.
                    int startIndex = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int count = beans.size();
                    mDatas.addAll(beans);
                    mAdapter.notifyItemRangeInserted(startIndex, count);
                } else {
                    // An empty page, or a response without data, means there is nothing more to
                    // load.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                mPage = 1;
                // The adapter was built on mDatas, so clearing it even for an empty result shows
                // the empty view instead of stale rows.
                mDatas.clear();
                if (isDataNormalSuccess) {
                    mDatas.addAll(beans);
                    mAdapter.setNewData(mDatas);
                    // Turns load-more off when the rows do not fill the RecyclerView, so a short
                    // first page does not trigger the footer at once.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the mPage increment from getList, so a retry asks for the same page.
                mPage -= 1;
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }
}
