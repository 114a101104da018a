/*
 * Shows the user's withdrawal records as a paged list that can be pulled to refresh, scrolled to
 * load more, and filtered by status through a popup. The presenter supplies the status list first,
 * and it sets the filter label. The chosen status id is kept in the label's tag and sent with each
 * page request. getList asks the presenter for a page, and onGetList applies the result, keeping
 * mPage, the adapter and the refresh layout's enabled state in step.
 */
package com.lanvatra.xiongmaozhuan.ui.withdrawrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseRecyclerMvpActivity;
import com.lanvatra.xiongmaozhuan.bean.WithdrawRecordBean;
import com.lanvatra.xiongmaozhuan.bean.WithdrawRecordPwBean;
import com.lanvatra.xiongmaozhuan.util.ListUtils;
import com.lanvatra.xiongmaozhuan.widget.popup.CustomPopupWindow;
import com.lanvatra.xiongmaozhuan.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WithdrawRecordActivity extends BaseRecyclerMvpActivity<WithdrawRecordPresenter, WithdrawRecordModel> implements WithdrawRecordContract.IView, View.OnClickListener {

    @BindView(R.id.fl_abnormal_container)
    FrameLayout mFlContainer;
    @BindView(R.id.srl_withdraw_record)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_withdraw_record)
    RecyclerView mRv;

    @BindView(R.id.tv_withdraw_record_item_select_status)
    TextView mTvSelectStatus;

    /**
     * Filter choices from the model. This is null until onGetStatusList runs, and while it is
     * empty the popup does not open.
     */
    private List<WithdrawRecordPwBean> mStatusDatas;
    /**
     * Backing list shared with mAdapter; it is changed in place and the adapter is then notified.
     */
    private List<WithdrawRecordBean.ListBean> mDatas = new ArrayList<>();
    private WithdrawRecordAdapter mAdapter;
    private CustomPopupWindow mSelectStatusPw;

    /**
     * Last page loaded. A load more raises it before the request and lowers it again if that
     * request fails.
     */
    private int mPage = 1;
    private int mPerPage = 15;

    @Override
    public void initView() {
        super.initView();
        mTvSelectStatus.setOnClickListener(this);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                getList(true, false);
            }
        });
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw_record_item_select_status:
                showSelectStatusPW();
                break;
            default:
                break;
        }
    }

    private void showSelectStatusPW() {
        if (ListUtils.isEmpty(mStatusDatas)) {
            return;
        }
        // The popup and its adapter are built on the first open only and then reused on later
        // opens.
        if (mSelectStatusPw == null) {
            mSelectStatusPw = new CustomPopupWindow.Builder(mContext)
                    .contentView(R.layout.activity_withdraw_record_pw)
                    .width(90)
                    .build();
            RecyclerView rv = mSelectStatusPw.findViewById(R.id.rv_withdraw_record_pw);
            rv.setLayoutManager(new WrapLinearLayoutManager(mContext));
            WithdrawRecordPwAdapter adapter = new WithdrawRecordPwAdapter(mStatusDatas);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    dismissPw(mSelectStatusPw);
                    // The size check guards the click position against the list. Picking the
                    // status already held in the tag just closes the popup; a different one
                    // updates the label and tag and calls autoRefresh, which reloads page 1
                    // through the refresh listener.
                    if (!ListUtils.isEmpty(mStatusDatas) && mStatusDatas.size() > position) {
                        WithdrawRecordPwBean bean = mStatusDatas.get(position);
                        if (mTvSelectStatus.getTag() == null || !TextUtils.equals((String) mTvSelectStatus.getTag(), bean.getId())) {
                            mTvSelectStatus.setText(bean.getText());
                            mTvSelectStatus.setTag(bean.getId());
                            mSrl.autoRefresh();
                        }
                    }
                }
            });
            rv.setAdapter(adapter);
        }
        showPw(mSelectStatusPw, mTvSelectStatus, Gravity.START);
    }

    /**
     * Reaching the end of the list triggers getList as a load more. The layout manager, empty view
     * and load-more view are fields inherited from the base activity.
     */
    private void initRecyclerView() {
        mRv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new WithdrawRecordAdapter(mDatas);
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
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.withdraw_record_title);
        getStatusDatas();
        // The presenter delivers the status list synchronously, so the tag already holds the first
        // status id before autoRefresh asks for page 1.
        mSrl.autoRefresh();
    }

    private void getStatusDatas() {
        if (mPresenter != null) {
            mPresenter.getStatusList();
        }
    }

    @Override
    public void onGetStatusList(List<WithdrawRecordPwBean> datas) {
        mStatusDatas = datas;
        // The first entry becomes the default filter, both as the text shown and as the id sent.
        if (ListUtils.notEmpty(mStatusDatas) && mStatusDatas.size() > 0) {
            mTvSelectStatus.setText(mStatusDatas.get(0).getText());
            mTvSelectStatus.setTag(mStatusDatas.get(0).getId());
        }
    }

    /**
     * The two flags come from the refresh and load-more listeners, and no caller here sets both to
     * true. Without a presenter, the pending refresh or load more is finished as failed so its
     * spinner stops.
     */
    private void getList(boolean isRefresh, boolean isLoadMore) {
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        if (isLoadMore) {
            // Refresh is switched off while a further page loads, and onGetList switches it back
            // on whether the request succeeds or fails.
            mSrl.setEnableRefresh(false);
            mPage++;
        }
        String status = (String) mTvSelectStatus.getTag();
        // A refresh asks for page 1; mPage returns to 1 only when it succeeds.
        mPresenter.getList(status, isRefresh ? 1 : mPage, mPerPage, isLoadMore);
    }

    /**
     * A successful load more appends only the new rows, and an empty one ends paging. A successful
     * refresh sets mPage back to 1 and replaces the list; an empty result leaves the list cleared.
     * A failed load more undoes the page increment, so a failing request for page 3 returns mPage
     * to 2.
     */
    @Override
    public void onGetList(List<WithdrawRecordBean.ListBean> datas, boolean isSuccess, boolean isLoadMore, boolean isHasData) {
        if (isSuccess) {
            if (isLoadMore) {
                if (isHasData) {
                    mAdapter.loadMoreComplete();
                    // Example: with one header and 15 rows already shown, 15 new rows are inserted
                    // at positions 16 to 30.
                    int insertPosition = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    int count = datas.size();
                    mDatas.addAll(datas);
                    mAdapter.notifyItemRangeInserted(insertPosition, count);
                } else {
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                mPage = 1;
                mDatas.clear();
                if (isHasData) {
                    mDatas.addAll(datas);
                    mAdapter.setNewData(mDatas);
                    // Turns load more off when the first page does not fill the screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
                mPage--;
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw_record;
    }

}
