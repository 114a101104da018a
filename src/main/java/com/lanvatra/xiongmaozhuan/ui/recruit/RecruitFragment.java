/*
 * Runs the recruit screen: a header with a poster, three earnings figures and two friend counts,
 * then a paged friend list filtered by a period and a friend level picked from two popups.
 * Pull-to-refresh sends three presenter requests, and the presenter answers through the onGet...
 * callbacks, which fill the header views or the list. The chosen period and level ids are kept as
 * Integer tags on the two header TextViews, and getFriends reads both tags, so the two option-list
 * callbacks must have set them before any friends request. mFriendDatas and mPage are shared by
 * getFriends, the load-more listener and onGetFriendsList, which keeps the list, the adapter and
 * the page counter in step.
 */
package com.lanvatra.xiongmaozhuan.ui.recruit;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseRecyclerMvpFragment;
import com.lanvatra.xiongmaozhuan.bean.RecruitContributionBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitFriendsBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitInvitingNowBean;
import com.lanvatra.xiongmaozhuan.bean.RecruitPwBean;
import com.lanvatra.xiongmaozhuan.dialog.InvitingNowDialogFragment;
import com.lanvatra.xiongmaozhuan.image.ImageLoader;
import com.lanvatra.xiongmaozhuan.util.ActivityUtils;
import com.lanvatra.xiongmaozhuan.util.ClipboardUtils;
import com.lanvatra.xiongmaozhuan.util.ListUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.widget.onclick.OnClickListenerWrap;
import com.lanvatra.xiongmaozhuan.widget.popup.CustomPopupWindow;
import com.lanvatra.xiongmaozhuan.widget.recyclerview.brvah.RecruitLoadMoreView;
import com.lanvatra.xiongmaozhuan.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.lanvatra.xiongmaozhuan.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 招募
 */
public class RecruitFragment
        extends BaseRecyclerMvpFragment<RecruitPresenter, RecruitModel>
        implements RecruitContract.IView, View.OnClickListener {
    /**
     * The refresh listener set in initView reloads poster, earnings and friends. Refresh is turned
     * off while a load-more request runs and turned back on when it ends.
     */
    @BindView(R.id.srl_recruit)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_recruit)
    RecyclerView mRv;
    @BindView(R.id.tv_recruit_inviting_now)
    TextView mTvInvitingNow;

    /**
     * Built in initRecyclerView on mFriendDatas. Callbacks change that list first and then notify
     * this adapter.
     */
    private RecruitAdapter mAdapter;
    /**
     * The same list instance is given to the adapter and to setNewData. Child-click handlers use
     * the clicked position as an index into it, so they check its size first.
     */
    private List<RecruitFriendsBean.ListBean> mFriendDatas = new ArrayList<>();

    private ImageView mIvPoster; //海报
    private TextView mTvTodayContribution; //今日收益
    private TextView mTvYestertodayContribution; //昨日收益
    private TextView mTvTotalContribution; //累计收益
    private TextView mTvFirstLevelFriends; //一级好友数量
    private TextView mTvSecondLevelFriends; //二级好友数量

    /**
     * The text shows the chosen period and the tag holds its id as an Integer, which getFriends
     * sends as the date.
     */
    private TextView mTvSelectPeriod; //选择日期

    /**
     * Set by onGetPeriodList. Null until then, and the period popup does not open while it is null
     * or empty.
     */
    private List<RecruitPwBean> mPeriodDatas; //日期列表

    /**
     * Built the first time the period popup opens and reused afterwards.
     */
    private CustomPopupWindow mSelectPeriodPw;

    /**
     * The text shows the chosen level and the tag holds its id as an Integer, which getFriends
     * sends as the level code.
     */
    private TextView mTvSelectFriendLevel; //选择好友级别

    private List<RecruitPwBean> mFriendLevelDatas; //好友级别列表

    /**
     * Built the first time the level popup opens and reused afterwards.
     */
    private CustomPopupWindow mSelectFriendLevelPw;

    //好友列表分页
    private int mPage;
    /**
     * Rows requested per page, sent with every friends request.
     */
    private int mPerPage = 10;

    public static RecruitFragment newInstance() {
        return new RecruitFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_recruit;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //立即邀请
        mTvInvitingNow.setOnClickListener(new OnClickListenerWrap() {
            @Override
            protected void onSingleClick() {
                invitingNow();
            }
        });
        //刷新
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                // Only the friends request gets isRefresh, and finishRefresh is called from
                // onGetFriendsList or from getFriends, so the spinner stops on the friends result
                // alone.
                getPoster();
                getContribution();
                getFriends(true, false, false);
            }
        });
        // Runs after the listeners are set so the adapter, its header views and their click
        // handlers exist before any data arrives.
        initRecyclerView();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The two option lists are requested before autoRefresh because the refresh path calls
        // getFriends, which reads the tags these lists set.
        getPeriodDatas();
        getFriendLevelDatas();
        //自动刷新
        mSrl.autoRefresh();
    }

    /**
     * 初始化RV
     */
    private void initRecyclerView() {
        // mLinearLayoutManager comes from the base class.
        mRv.setLayoutManager(mLinearLayoutManager);

        //Adapter
        mAdapter = new RecruitAdapter(mFriendDatas);

        //header
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_recruit_header, mRv, false);
        // The header fields must be filled before any presenter callback writes to them.
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);

        //empty
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty_recruit, mRv, false);
        // With setHeaderAndEmpty(true) this empty view shows under the header when the list has no
        // rows, instead of replacing the header.
        mAdapter.setEmptyView(emptyView);

        //header + empty
        mAdapter.setHeaderAndEmpty(true);

        //加载更多
        mAdapter.setLoadMoreView(new RecruitLoadMoreView());
        // mRv is passed so the adapter can fire the request when the list reaches its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isLoadMore=true makes getFriends move mPage forward and turn off pull-to-refresh
                // until the result arrives.
                getFriends(false, false, true);
            }
        }, mRv);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_recruit_item_phone:
                        showDialDialog(position);
                        break;
                    case R.id.iv_recruit_item_wechat:
                        // Guards the index so a stale position after the list changes cannot read
                        // past the end.
                        if (ListUtils.notEmpty(mFriendDatas) && mFriendDatas.size() > position) {
                            // An empty account shows the unbound hint instead of copying.
                            if (StringUtils.notEmpty(mFriendDatas.get(position).getAccount())) {
                                ClipboardUtils.copyTextToClipboard(mActivity, mFriendDatas.get(position).getAccount());
                                showToast(getString(R.string.common_copy_wechat_id_to_clipboard_success, mFriendDatas.get(position).getAccount()));
                            } else {
                                showToast(R.string.recruit_toast_item_wechat_unbind);
                            }
                        }
                        break;
                    case R.id.iv_recruit_item_expand:
                        //展开手机和微信号
                        if (ListUtils.notEmpty(mFriendDatas) && mFriendDatas.size() > position) {
                            // Flips the row's contact flag. notifyDataSetChanged then rebinds
                            // every row so the clicked one shows or hides its phone and account.
                            mFriendDatas.get(position).setContactInformationVisibility(!mFriendDatas.get(position).isContactInformationVisible());
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Set last, after the header, empty view and listeners are attached.
        mRv.setAdapter(mAdapter);
    }

    /**
     * 初始化HeaderView
     */
    private void initHeaderView(View headerView) {
        mIvPoster = headerView.findViewById(R.id.iv_recruit_header_poster);
        mTvTodayContribution = headerView.findViewById(R.id.tv_recruit_header_contribution_today);
        mTvYestertodayContribution = headerView.findViewById(R.id.tv_recruit_header_contribution_yestertoday);
        mTvTotalContribution = headerView.findViewById(R.id.tv_recruit_header_contribution_total);
        mTvFirstLevelFriends = headerView.findViewById(R.id.tv_recruit_header_friend_first_level);
        mTvSecondLevelFriends = headerView.findViewById(R.id.tv_recruit_header_friend_second_level);

        mTvSelectPeriod = headerView.findViewById(R.id.tv_recruit_header_select_period);
        mTvSelectFriendLevel = headerView.findViewById(R.id.tv_recruit_header_select_friend_level);
        // Both selectors go to this fragment's onClick, which tells them apart by view id.
        mTvSelectPeriod.setOnClickListener(this);
        mTvSelectFriendLevel.setOnClickListener(this);

        //设置字体
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/BEBAS.ttf");
        // The custom font is applied only to the five number views, not to the selectors.
        mTvTodayContribution.setTypeface(typeface);
        mTvYestertodayContribution.setTypeface(typeface);
        mTvTotalContribution.setTypeface(typeface);
        mTvFirstLevelFriends.setTypeface(typeface);
        mTvSecondLevelFriends.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        // Opens the popup for the tapped selector. Each popup returns early while its option list
        // is still empty.
        switch (v.getId()) {
            case R.id.tv_recruit_header_select_period:
                showSelectPeriodPW();
                break;
            case R.id.tv_recruit_header_select_friend_level:
                showSelectFriendLevelPW();
                break;
            default:
                break;
        }
    }

    /**
     * 显示拨打电话对话框
     */
    private void showDialDialog(int position) {
        // Does nothing for an out-of-range position. A missing phone number shows a toast instead
        // of a dialog.
        if (ListUtils.notEmpty(mFriendDatas) && mFriendDatas.size() > position) {
            String phoneNumber = mFriendDatas.get(position).getMobile();
            if (StringUtils.notEmpty(phoneNumber)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                // The message embeds the number. The positive button closes the dialog and then
                // opens the dialer with that number.
                builder.setMessage(getString(R.string.placeholder_common_dial_dialog_message, phoneNumber))
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ActivityUtils.openDial(mActivity, phoneNumber);
                    }
                });
                AlertDialog dialog = builder.create();
                // Touching outside does not close the dialog, so only its buttons or back close
                // it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                showToast(R.string.recruit_toast_item_phone_unbind);
            }
        }
    }

    /*********************************************************************************
     * getPeriodDatas
     *********************************************************************************/

    //日期列表
    private void getPeriodDatas() {
        // With no presenter the list is never requested and the selector tag stays unset.
        if (mPresenter != null) {
            mPresenter.getPeriodList();
        }
    }

    @Override
    public void onGetPeriodList(List<RecruitPwBean> beans) {
        // Index 0 is the default period. Its id goes into the tag that getFriends sends as
        // date. With a null or empty list the tag stays unset.
        mPeriodDatas = beans;
        if (ListUtils.notEmpty(mPeriodDatas) && mPeriodDatas.size() > 0) {
            // Shows the default option text, while the tag set next is the value getFriends
            // actually sends.
            mTvSelectPeriod.setText(mPeriodDatas.get(0).getText());
            mTvSelectPeriod.setTag(mPeriodDatas.get(0).getId());
        }
    }

    /*********************************************************************************
     * getFriendLevelDatas
     *********************************************************************************/

    //好友级别列表
    private void getFriendLevelDatas() {
        // With no presenter the level list is never requested and the selector tag stays unset.
        if (mPresenter != null) {
            mPresenter.getFriendLevelList();
        }
    }

    @Override
    public void onGetFriendLevelList(List<RecruitPwBean> beans) {
        // Index 0 is the default level. Its id goes into the tag that getFriends sends as level
        // code.
        mFriendLevelDatas = beans;
        if (ListUtils.notEmpty(mFriendLevelDatas) && mFriendLevelDatas.size() > 0) {
            mTvSelectFriendLevel.setText(mFriendLevelDatas.get(0).getText());
            mTvSelectFriendLevel.setTag(mFriendLevelDatas.get(0).getId());
        }
    }

    /**
     * 显示选择日期PopupWindow
     */
    private void showSelectPeriodPW() {
        if (ListUtils.isEmpty(mPeriodDatas)) {
            return;
        }
        // The popup and its adapter are built once over the list held at that time, and later
        // opens reuse them.
        if (mSelectPeriodPw == null) {
            mSelectPeriodPw = new CustomPopupWindow.Builder(mActivity)
                    .contentView(R.layout.fragment_recruit_pw)
                    .width(90)
                    .build();
            RecyclerView rv = mSelectPeriodPw.findViewById(R.id.rv_recruit_pw);
            rv.setLayoutManager(new WrapLinearLayoutManager(mActivity));
            RecruitPwAdapter adapter = new RecruitPwAdapter(mPeriodDatas);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Dismisses first, so the popup closes even when the tap is then ignored.
                    dismissPw(mSelectPeriodPw);
                    if (ListUtils.isEmpty(mPeriodDatas) || mPeriodDatas.size() <= position) {
                        return;
                    }
                    RecruitPwBean bean = mPeriodDatas.get(position);
                    // Choosing the option already selected sends nothing. For example, a tag of 1
                    // and a tapped item with id 1 returns here.
                    if (mTvSelectPeriod.getTag() != null && (int) mTvSelectPeriod.getTag() == bean.getId()) {
                        return;
                    }
                    mTvSelectPeriod.setText(bean.getText());
                    mTvSelectPeriod.setTag(bean.getId());
                    // isShowLoading=true resets mPage to 1 and shows the loading view. The request
                    // then asks for page 1 because isRefresh is false and mPage is 1.
                    getFriends(false, true, false);
                }
            });
            rv.setAdapter(adapter);
        }
        // The period popup anchors to the START side of its selector and the level popup to the
        // END side.
        showPw(mSelectPeriodPw, mTvSelectPeriod, Gravity.START);
    }

    /**
     * 显示选择好友级别PopupWindow
     */
    private void showSelectFriendLevelPW() {
        if (ListUtils.isEmpty(mFriendLevelDatas)) {
            return;
        }
        if (mSelectFriendLevelPw == null) {
            mSelectFriendLevelPw = new CustomPopupWindow.Builder(mActivity)
                    .contentView(R.layout.fragment_recruit_pw)
                    .width(90)
                    .build();
            RecyclerView rv = mSelectFriendLevelPw.findViewById(R.id.rv_recruit_pw);
            rv.setLayoutManager(new WrapLinearLayoutManager(mActivity));
            RecruitPwAdapter adapter = new RecruitPwAdapter(mFriendLevelDatas);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    dismissPw(mSelectFriendLevelPw);
                    if (ListUtils.isEmpty(mFriendLevelDatas) || mFriendLevelDatas.size() <= position) {
                        return;
                    }
                    RecruitPwBean bean = mFriendLevelDatas.get(position);
                    // Same rule as the period popup: re-selecting the current level sends no
                    // request.
                    if (mTvSelectFriendLevel.getTag() != null && (int) mTvSelectFriendLevel.getTag() == bean.getId()) {
                        return;
                    }
                    mTvSelectFriendLevel.setText(bean.getText());
                    mTvSelectFriendLevel.setTag(bean.getId());
                    // A new level restarts the list at page 1 with a loading view, like a period
                    // change.
                    getFriends(false, true, false);
                }
            });
            rv.setAdapter(adapter);
        }
        showPw(mSelectFriendLevelPw, mTvSelectFriendLevel, Gravity.END);
    }

    /*********************************************************************************
     * getPoster
     *********************************************************************************/

    //获取海报
    private void getPoster() {
        if (mPresenter == null) {
            return;
        }
        // Runs on each pull-to-refresh. The result comes back through onGetPoster.
        mPresenter.getPoster();
    }

    @Override
    public void onGetPoster(String posterUrl) {
        // Loads the URL into the header poster view.
        ImageLoader.load(mActivity, posterUrl, mIvPoster);
    }

    /*********************************************************************************
     * getContribution
     *********************************************************************************/

    //获取贡献
    private void getContribution() {
        if (mPresenter == null) {
            return;
        }
        // Runs on each pull-to-refresh. The result comes back through onGetContribution.
        mPresenter.getContribution();
    }

    @Override
    public void onGetContribution(RecruitContributionBean bean, boolean isSuccess) {
        //今日收益
        mTvTodayContribution.setText(
                isSuccess && StringUtils.notEmpty(bean.getTodayMoney())
                        ? bean.getTodayMoney() : getString(R.string.recruit_empty_contribution)
        );
        //昨日收益
        mTvYestertodayContribution.setText(
                isSuccess && StringUtils.notEmpty(bean.getYesterdayMoney())
                        ? bean.getYesterdayMoney() : getString(R.string.recruit_empty_contribution)
        );
        //累计收益
        mTvTotalContribution.setText(
                isSuccess && StringUtils.notEmpty(bean.getTotalMoney())
                        ? bean.getTotalMoney() : getString(R.string.recruit_empty_contribution)
        );
    }

    /*********************************************************************************
     * getFriends
     *********************************************************************************/

    //获取好友列表
    private void getFriends(boolean isRefresh, boolean isShowLoading, boolean isLoadMore) {
        // With no presenter, the UI state each caller started is undone: the refresh spinner
        // fails, the loading view hides or load-more is marked failed.
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(false);
            }
            if (isShowLoading) {
                hideLoading();
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        // Refresh and filter change both restart at page 1, while load-more steps forward.
        // Example: after pages 1 and 2 are shown, load-more requests page 3. A refresh sets mPage
        // to 1 only when it succeeds, so a failed one keeps the paging of the rows still shown.
        if (isShowLoading) {
            mPage = 1;
            showLoading();
        }
        if (isLoadMore) {
            mPage += 1;
            // Blocks pull-to-refresh while a page is being appended. onGetFriendsList turns it
            // back on for both success and failure.
            mSrl.setEnableRefresh(false);
        }
        // Both tags are unboxed here, so the two option lists must have set them first.
        int date = (int) mTvSelectPeriod.getTag();
        int levelCode = (int) mTvSelectFriendLevel.getTag();
        // A refresh sends page 1 without changing mPage. The last argument tells the presenter to
        // report the result as load-more.
        mPresenter.getFriends(isRefresh ? 1 : mPage, mPerPage, date, levelCode, isLoadMore);
    }

    @Override
    public void onGetFriendsNumber(RecruitFriendsBean bean, boolean isSuccess) {
        // On failure the counts shown before are kept.
        if (isSuccess) {
            //一级触达好友
            mTvFirstLevelFriends.setText(String.valueOf(bean.getFirstFriendTotal()));
            //二级触达好友
            mTvSecondLevelFriends.setText(String.valueOf(bean.getSecondFriendTotal()));
        }
    }

    @Override
    public void onGetFriendsList(List<RecruitFriendsBean.ListBean> beans, boolean isSuccess, boolean isLoadMore, boolean hasData) {
        //关闭loading
        hideLoading();
        if (isSuccess) {
            if (isLoadMore) {
                if (hasData) {
                    // Ends the load-more footer's loading state so the next load-more can fire.
                    mAdapter.loadMoreComplete();
                    //原有数据
                    int headerLayoutCount = mAdapter.getHeaderLayoutCount();
                    // Adapter positions count the header, so new rows start after header plus
                    // existing rows. Example: 1 header and 10 rows means 10 new rows go in at
                    // position 11 with count 10.
                    int positionStart = mFriendDatas.size() + headerLayoutCount;
                    //新加载数据
                    int itemCount = beans.size();
                    // The rows are appended to the shared list before notifying, so the adapter
                    // sees them at the range it is told.
                    mFriendDatas.addAll(beans);
                    //刷新
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    // No rows came back, so the footer shows that the list has ended.
                    mAdapter.loadMoreEnd();
                }
                mSrl.setEnableRefresh(true);
            } else {
                // Refresh and filter changes both end up here: they reset paging, clear the rows
                // and stop the spinner.
                mSrl.finishRefresh(true);
                mPage = 1;
                mFriendDatas.clear();
                // With no data the list stays cleared, so the empty view shows under the header.
                if (hasData) {
                    mFriendDatas.addAll(beans);
                    mAdapter.setNewData(mFriendDatas);
                }
                // Needed even when setNewData is skipped, so the cleared list is redrawn.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment made in getFriends so a retry asks for the same page.
                // Example: a failed page 3 sets mPage back to 2, and the next load-more asks for 3
                // again.
                mPage -= 1;
                mSrl.setEnableRefresh(true);
            } else {
                // A failed refresh or filter change keeps the rows shown, and mPage is unchanged.
                mSrl.finishRefresh(false);
            }
        }
    }

    /*********************************************************************************
     * invitingNow
     *********************************************************************************/
    
    //立即邀请
    private void invitingNow() {
        if (mPresenter == null) {
            return;
        }
        // The loading view stays until onInvitingNow, which hides it whether or not the request
        // succeeded.
        showLoading(getString(R.string.recruit_loading_get_invitation_link));
        mPresenter.invitingNow();
    }

    @Override
    public void onInvitingNow(RecruitInvitingNowBean bean, boolean isSuccess) {
        hideLoading();
        if (isSuccess) {
            // On failure only the loading view closes and no dialog appears.
            showInvitingNowDialog(bean);
        }
    }

    /**
     * 显示邀请对话框
     */
    private void showInvitingNowDialog(RecruitInvitingNowBean bean) {
        InvitingNowDialogFragment dialog = new InvitingNowDialogFragment();
        Bundle params = new Bundle();
        // The dialog gets its title through the "title" argument.
        params.putString("title", getString(R.string.inviting_now_title));
        dialog.setArguments(params);
        dialog.setOnClickListener(new InvitingNowDialogFragment.OnClickListener() {
            @Override
            public void onWeChatShareClick(int scene) {
                // The dialog closes first and then the share starts with the scene the dialog
                // passes back.
                dialog.dismiss();
                shareWebpageToWx(bean, scene);
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        // Shown in the child fragment manager under this class's simple name as tag.
        dialog.show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 分享网页到微信
     */
    private void shareWebpageToWx(RecruitInvitingNowBean bean, int scene) {
        // URL, title, description and share image from the invitation bean become the shared web
        // page, sent to the scene picked in the dialog.
        String webpageUrl = bean.getUrl();
        String title = bean.getTitle();
        String content = bean.getDescribe();
        String image = bean.getShare_img();
        WxUtils.getInstance().shareWebpageToWx(webpageUrl, title, content, image, scene);
    }
}
