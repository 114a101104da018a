/*
 * Shows the user's profile page. It is a RecyclerView whose header holds the avatar, nickname,
 * phone, invite code, three income figures and a flipping announcement bar, followed by a menu of
 * entries that open other screens. A pull-to-refresh or an EventBus event calls getData, which
 * starts three presenter requests, and each answer comes back through an onGet callback that fills
 * part of the header. The menu is built only after the superior-info answer, by way of presenter
 * and model, and onGetItems is the one place that ends the refresh. Header views are looked up in
 * initHeaderView, so the flipper and text fields are null until initView has run.
 */
package com.lanvatra.xiongmaozhuan.ui.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseRecyclerMvpFragment;
import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.MineBean;
import com.lanvatra.xiongmaozhuan.bean.MineItemBean;
import com.lanvatra.xiongmaozhuan.bean.SuperiorInfoBean;
import com.lanvatra.xiongmaozhuan.event.BindEvent;
import com.lanvatra.xiongmaozhuan.event.FillinInvitationCodeEvent;
import com.lanvatra.xiongmaozhuan.event.WithdrawEvent;
import com.lanvatra.xiongmaozhuan.image.ImageLoader;
import com.lanvatra.xiongmaozhuan.ui.commonweb.CommonWebActivity;
import com.lanvatra.xiongmaozhuan.util.ActivityManagers;
import com.lanvatra.xiongmaozhuan.util.ClipboardUtils;
import com.lanvatra.xiongmaozhuan.util.ListUtils;
import com.lanvatra.xiongmaozhuan.util.ScreenUtils;
import com.lanvatra.xiongmaozhuan.util.SizeUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.util.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MineFragment
        extends BaseRecyclerMvpFragment<MinePresenter, MineModel>
        implements MineContract.IView, View.OnClickListener {

    @BindView(R.id.srl_mine)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_mine)
    RecyclerView mRv;

    private ImageView mIvAvatar;
    private TextView mTvNickname;
    private TextView mTvPerfectInformation;
    private TextView mTvPhoneNumber;
    private TextView mTvInviteCode;
    private TextView mTvTodayIncome;
    private TextView mTvYestertodayIncome;
    private TextView mTvAccountBalance;
    private AdapterViewFlipper mAdapterViewFlipper;

    private MineAnnouncementAdapter mAnnouncementAdapter;
    private MineAdapter mAdapter;

    /**
     * The last bind info received, passed to the complete-information screen; it is null until the
     * first successful onGetBindInfo.
     */
    private BindInfoBean.InfoBean mBindInfoBean;
    private Typeface mIncomeTypeface;
    /**
     * The raw code from user info, kept apart from the formatted label shown in mTvInviteCode;
     * when it is empty there is nothing to copy.
     */
    private String mInviteCode;//用户邀请码

    /**
     * Both lists are cleared and refilled in place on each answer, and the matching adapter is
     * notified after.
     */
    private List<MineBean.ListBean> mAnnouncementDatas = new ArrayList<>();
    private List<MineItemBean> mItems = new ArrayList<>();

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, not in onPause, so bind, withdraw and
        // invitation-code events still reach the fragment while it is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flipper is null until the header is built, hence the guard; flipping runs only while
        // the fragment is resumed and is stopped again in onPause.
        if (mAdapterViewFlipper != null && !mAdapterViewFlipper.isFlipping()) {
            mAdapterViewFlipper.startFlipping();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapterViewFlipper != null && mAdapterViewFlipper.isFlipping()) {
            mAdapterViewFlipper.stopFlipping();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (mAdapterViewFlipper != null) {
            mAdapterViewFlipper.clearAnimation();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Every pull, and the autoRefresh in initData, reloads all three requests.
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

        mAdapter = new MineAdapter(mItems);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks whose position falls outside the current list or whose item
                // carries no target class.
                if (ListUtils.notEmpty(mItems)
                        && mItems.size() > position
                        && mItems.get(position).getClazz() != null) {
                    // The CommonWebActivity entry is the contact-us item; it needs a title and a
                    // page address, so it goes through startCommonWeb instead of a plain start.
                    if (mItems.get(position).getClazz() == CommonWebActivity.class) {
                        ActivityManagers.startCommonWeb(mActivity,
                                getString(R.string.mine_contact_us),
                                "http://api.app.example/contacUs.html");
                    } else {
                        startActivity(mItems.get(position).getClazz());
                    }
                }
            }
        });

        // Inflated with mRv as parent but not attached, so it gets RecyclerView layout params
        // while the adapter adds it as its header.
        View headerView =
                LayoutInflater.from(mActivity).inflate(R.layout.fragment_mine_header, mRv, false);
        initHeaderView(headerView);

        mAdapter.addHeaderView(headerView);
        mRv.setAdapter(mAdapter);
    }

    private void initHeaderView(View view) {
        View viewStatusBar = view.findViewById(R.id.view_status_bar);
        ImageView ivInfoBg = view.findViewById(R.id.iv_mine_header_userinfo_bg);
        mIvAvatar = view.findViewById(R.id.iv_mine_header_avatar);
        mTvNickname = view.findViewById(R.id.tv_mine_header_nickname);
        mTvPerfectInformation = view.findViewById(R.id.tv_mine_header_perfect_information);
        mTvPhoneNumber = view.findViewById(R.id.tv_mine_header_phone_number);
        mTvInviteCode = view.findViewById(R.id.tv_mine_header_invite_code);
        mTvTodayIncome = view.findViewById(R.id.tv_mine_header_income_today);
        mTvYestertodayIncome = view.findViewById(R.id.tv_home_header_income_yestertoday);
        mTvAccountBalance = view.findViewById(R.id.tv_mine_header_account_balance);
        mAdapterViewFlipper = view.findViewById(R.id.avf_mine_header_announcement);

        mTvPerfectInformation.setOnClickListener(this);
        mTvInviteCode.setOnClickListener(this);

        // The spacer takes the status-bar height, and the background is set to that height plus
        // 160 dp, so it covers the spacer area as well.
        ViewUtils.setHeight(viewStatusBar, ScreenUtils.getStatusBarHeight());
        ViewUtils.setHeight(ivInfoBg,
                ScreenUtils.getStatusBarHeight() + SizeUtils.dp2px(160f));

        mAnnouncementAdapter = new MineAnnouncementAdapter(mAnnouncementDatas);
        mAdapterViewFlipper.setAdapter(mAnnouncementAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine_header_perfect_information://完善信息
                // mBindInfoBean may still be null here if bind info has not loaded yet.
                ActivityManagers.startPerfectInformation(mActivity, mBindInfoBean);
                break;
            case R.id.tv_mine_header_invite_code://邀请码
                // Nothing is copied when the user has no code; the toast quotes the displayed
                // label, not the raw code.
                if (StringUtils.notEmpty(mInviteCode)) {
                    ClipboardUtils.copyTextToClipboard(mActivity, mInviteCode);
                    showToast(getString(R.string.mine_copy_invite_code_to_clipboard_success,
                            mTvInviteCode.getText()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //bebas font
        mIncomeTypeface =
                Typeface.createFromAsset(mActivity.getAssets(), "fonts/BEBAS.ttf");

        // The typeface is loaded before this line because the refresh it starts ends in
        // setIncomeText, which applies mIncomeTypeface.
        mSrl.autoRefresh();
    }

    private void getData() {
        // Without a presenter no callback would ever end the refresh, so it is finished here and
        // marked as failed.
        if (mPresenter == null) {
            mSrl.finishRefresh(false);
            return;
        }
        // The three requests are started one after another without waiting on each other; only the
        // superior-info path reaches onGetItems, so the refresh stops on that answer regardless of
        // the other two.
        mPresenter.getBindInfo();
        mPresenter.getUserInfo();
        mPresenter.getSuperiorInfo();
    }

    @Override
    public void onGetBindInfo(BindInfoBean.InfoBean bean, boolean success) {
        // On failure the earlier bind info and the prompt's visibility stay as they were.
        if (success) {
            mBindInfoBean = bean;
            // The complete-information prompt shows if any one of mobile, openid or ali_account is
            // empty, and hides only when all three are filled.
            if (StringUtils.isEmpty(bean.getMobile())
                    || StringUtils.isEmpty(bean.getOpenid())
                    || StringUtils.isEmpty(bean.getAli_account())) {
                ViewUtils.setIsVisible(mTvPerfectInformation, true);
            } else {
                ViewUtils.setIsVisible(mTvPerfectInformation, false);
            }
        }
    }

    @Override
    public void onGetUserInfo(MineBean bean, boolean success) {
        // Failure leaves every header field as it was; on success the presenter has already
        // ensured the bean is non-null.
        if (success) {
            ImageLoader.load(mActivity, bean.getHead_imgurl(), mIvAvatar);
            // An empty name keeps whatever nickname the view already shows.
            if (StringUtils.notEmpty(bean.getName())) {
                mTvNickname.setText(bean.getName());
            }
            mTvPhoneNumber.setText(StringUtils.notEmpty(bean.getMobile())
                    ? bean.getMobile()
                    : getString(R.string.mine_unbind_phone_number));

            mInviteCode = bean.getInvite_code();
            mTvInviteCode.setText(StringUtils.notEmpty(mInviteCode)
                    ? getString(R.string.mine_placeholder_invite_code, mInviteCode)
                    : getString(R.string.mine_empty_invite_code));

            setIncomeText(mTvTodayIncome, bean.getTodayMoney());
            setIncomeText(mTvYestertodayIncome, bean.getYesterdayMoney());
            setIncomeText(mTvAccountBalance, bean.getBalance());

            setAnnouncementData(bean);
        }
    }

    /**
     * Both branches set typeface, colour and text, since the same view is reused across refreshes
     * and a value that turns empty must drop the number styling.
     */
    private void setIncomeText(TextView v, String content) {
        if (StringUtils.notEmpty(content)) {
            v.setTypeface(mIncomeTypeface);
            v.setTextColor(ContextCompat.getColor(mActivity, R.color.color_202020));
            v.setText(content);
        } else {
            v.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            v.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
            v.setText(getString(R.string.mine_empty_income));
        }
    }

    private void setAnnouncementData(MineBean bean) {
        mAnnouncementDatas.clear();

        if (ListUtils.notEmpty(bean.getList())) {
            //告示栏数据条数为1时，再次添加一条数据，实现告示栏滚动
            if (ListUtils.isSize1(bean.getList())) {
                mAnnouncementDatas.addAll(bean.getList());
            }
            mAnnouncementDatas.addAll(bean.getList());
        } else {
            mAnnouncementDatas.add(new MineBean.ListBean());
        }

        mAnnouncementAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSuperiorInfo(SuperiorInfoBean bean,
                                  boolean success,
                                  boolean hasInfo) {
        // Called whatever the outcome, so the menu is rebuilt after every refresh; a failed
        // request passes success=false, which leaves out the superior-info or invite-code entry.
        mPresenter.getItems(success, hasInfo);
    }

    @Override
    public void onGetItems(List<MineItemBean> items) {
        // This is the only place the refresh ends, reached through onGetSuperiorInfo.
        mSrl.finishRefresh();
        mItems.clear();
        mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFillinInvitationCodeEvent(FillinInvitationCodeEvent event) {
        // Reloads only when the code was accepted, while bind and withdraw events reload
        // unconditionally.
        if (event.isSuccess()) {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindEvent(BindEvent event) {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawEvent(WithdrawEvent event) {
        getData();
    }
}
