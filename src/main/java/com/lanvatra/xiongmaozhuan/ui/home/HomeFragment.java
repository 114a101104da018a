/*
 * Shows the home screen: a pull-to-refresh list of type entries with a banner carousel as its
 * header. A refresh, started automatically in initData or by the user, asks the presenter for the
 * banner and the types at once. The two answers come back separately to onGetBanner and
 * onGetTypes, which refill mBannerDatas and mTypeDatas; the click handlers read those lists by
 * position. Only the types answer ends the refresh animation. Banner autoplay follows onStart and
 * onStop.
 */
package com.lanvatra.xiongmaozhuan.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseRecyclerMvpFragment;
import com.lanvatra.xiongmaozhuan.bean.HomeBannerBean;
import com.lanvatra.xiongmaozhuan.bean.HomeListBean;
import com.lanvatra.xiongmaozhuan.util.ActivityManagers;
import com.lanvatra.xiongmaozhuan.util.ListUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.widget.banner.BannerImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeFragment extends BaseRecyclerMvpFragment<HomePresenter, HomeModel> implements HomeContract.IView {

    @BindView(R.id.srl_home)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_home)
    RecyclerView mRv;

    private HomeAdapter mAdapter;
    private Banner mBanner;

    /**
     * Kept parallel to the banner images, so a click at position i opens the item at index i.
     */
    private List<HomeBannerBean.ListBean> mBannerDatas = new ArrayList<>();
    /**
     * Handed to HomeAdapter at construction, so it is refilled in place and never replaced.
     */
    private List<HomeListBean.ListBean> mTypeDatas = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBanner is only set by initBanner during initView, so autoplay is skipped while it is
        // still null.
        if (mBanner != null) {mBanner.startAutoPlay();}
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {mBanner.stopAutoPlay();}
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new HomeAdapter(mTypeDatas);

        View header = LayoutInflater.from(mActivity).inflate(R.layout.fragment_home_header, mRv, false);
        initBanner(header);
        mAdapter.addHeaderView(header);

        View empty = LayoutInflater.from(mActivity).inflate(R.layout.view_empty_home, mRv, false);
        mAdapter.setEmptyView(empty);
        // Keeps the banner header visible while the empty view is shown for an empty type list.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check drops clicks at positions the current list no longer has, for
                // instance after a refresh returned fewer items.
                if (ListUtils.notEmpty(mTypeDatas) && mTypeDatas.size() > position) {
                    ActivityManagers.startArticleList(mActivity, mTypeDatas.get(position).getTypes_name(),
                            mTypeDatas.get(position).getId());
                }
            }
        });

        mRv.setAdapter(mAdapter);
    }

    private void initBanner(View header) {
        mBanner = header.findViewById(R.id.banner_home);
        mBanner.setIndicatorGravity(BannerConfig.CENTER)
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (ListUtils.notEmpty(mBannerDatas) && mBannerDatas.size() > position) {
                            String url = StringUtils.getWebViewUrl(mBannerDatas.get(position).getUrl());
                            ActivityManagers.startCommonWeb(mActivity,
                                    mBannerDatas.get(position).getName(), url);
                        }
                    }
                });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the refresh animation and triggers the OnRefreshListener, which loads the first
        // data through getData.
        mSrl.autoRefresh();
    }

    private void getData() {
        // Without a presenter nothing would end the refresh, so it is closed here as failed.
        if (mPresenter == null) {
            mSrl.finishRefresh(false);
            return;
        }
        mPresenter.getBanner();
        mPresenter.getTypes();
    }

    @Override
    public void onGetBanner(List<HomeBannerBean.ListBean> beans, List<String> imgs, boolean success) {
        // On failure the current banner and mBannerDatas are left as they were.
        if (success) {
            mBannerDatas.clear();
            if (ListUtils.notEmpty(beans)) {
                mBannerDatas.addAll(beans);
            }
            // An empty image list skips start and is handed to update instead, so the old images
            // are replaced.
            if (ListUtils.notEmpty(imgs)) {
                mBanner.setImages(imgs).start();
            } else {
                mBanner.update(imgs);
            }
        }
    }

    @Override
    public void onGetTypes(List<HomeListBean.ListBean> beans, boolean success) {
        // The refresh ends here whatever the outcome. A failure keeps the old list, while a
        // success with null or empty beans clears it and lets the empty view appear.
        mSrl.finishRefresh(success);
        if (success) {
            mTypeDatas.clear();
            if (ListUtils.notEmpty(beans)) {
                mTypeDatas.addAll(beans);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

}
