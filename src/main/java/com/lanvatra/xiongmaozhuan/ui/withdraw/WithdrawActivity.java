/*
 * Shows the user's balance, a grid of fixed withdrawal amounts, a WeChat/Alipay method switch with
 * that method's binding status and a list of notes, and submits a withdrawal. A pull-to-refresh,
 * started automatically in initData, calls getData, which asks the presenter for both the withdraw
 * info and the bind info; the results come back through onGetInfo and onGetBindInfo. The state
 * these paths share is mAmountDatas (which amount is selected), mBindInfoBean and
 * mSelectedWithdrawMethod, and withdrawImmediately reads all three. A BindEvent posted elsewhere
 * re-runs getData, and a successful withdrawal posts a WithdrawEvent and closes the screen.
 */
package com.lanvatra.xiongmaozhuan.ui.withdraw;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.WithdrawBean;
import com.lanvatra.xiongmaozhuan.event.BindEvent;
import com.lanvatra.xiongmaozhuan.event.WithdrawEvent;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.ui.withdrawrecord.WithdrawRecordActivity;
import com.lanvatra.xiongmaozhuan.util.ActivityManagers;
import com.lanvatra.xiongmaozhuan.util.ListUtils;
import com.lanvatra.xiongmaozhuan.util.SizeUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.util.ViewUtils;
import com.lanvatra.xiongmaozhuan.widget.onclick.OnClickListenerWrap;
import com.lanvatra.xiongmaozhuan.widget.recyclerview.layoutmanager.WrapGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseMvpActivity<WithdrawPresenter, WithdrawModel> implements View.OnClickListener, WithdrawContract.IView {
    @BindView(R.id.tv_withdraw_record)
    TextView mTvWithdrawRecord;
    @BindView(R.id.srl_withdraw)
    SmartRefreshLayout mSrl;
    @BindView(R.id.iv_withdraw_balance_bg)
    ImageView mIvBalanceBg;
    @BindView(R.id.tv_withdraw_balance)
    TextView mTvBalance;
    @BindView(R.id.rv_withdraw)
    RecyclerView mRv;
    @BindView(R.id.ll_withdraw_method_wechat)
    LinearLayout mLlWeChat;
    @BindView(R.id.iv_withdraw_method_wechat)
    ImageView mIvWeChat;
    @BindView(R.id.tv_withdraw_method_wechat)
    TextView mTvWeChat;
    @BindView(R.id.ll_withdraw_method_alipay)
    LinearLayout mLlAlipay;
    @BindView(R.id.iv_withdraw_method_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.tv_withdraw_method_alipay)
    TextView mTvAlipay;
    @BindView(R.id.tv_withdraw_please_perfect)
    TextView mTvPleasePerfect;
    @BindView(R.id.tv_withdraw_go_perfect)
    TextView mTvGoPerfect;
    @BindView(R.id.tv_withdraw_precautions)
    TextView mTvPrecautions;
    @BindView(R.id.tv_withdraw_withdraw_immediately)
    TextView mTvWithdrawImmediately;

    /**
     * Built on mAmountDatas itself, so the list is edited in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private WithdrawAmountAdapter mAmountAdapter;

    private BindInfoBean.InfoBean mBindInfoBean;
    /**
     * The adapter holds this same instance, so it is never reassigned; clear and addAll keep the
     * adapter and this list in step.
     */
    private List<WithdrawBean.ListBean> mAmountDatas = new ArrayList<>();

    // 1:微信，2:支付宝
    private int mSelectedWithdrawMethod;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onBindEvent is only delivered while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        super.initView();
        mTvWithdrawRecord.setOnClickListener(this);
        mLlWeChat.setOnClickListener(this);
        mLlAlipay.setOnClickListener(this);
        mTvGoPerfect.setOnClickListener(this);

        mTvWithdrawImmediately.setOnClickListener(new OnClickListenerWrap() {
            @Override
            protected void onSingleClick() {
                withdrawImmediately();
            }
        });

        // Every refresh, whether pulled by hand or started by autoRefresh, reloads both requests
        // through getData.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        // set number font
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/BEBAS.ttf");
        // The font is applied only to the balance view; the amount cells load it themselves in the
        // adapter.
        mTvBalance.setTypeface(typeface);

        initAmountRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Triggers the refresh listener set in initView, so the first load goes through the same
        // getData path as a manual pull.
        mSrl.autoRefresh();
    }

    private void initAmountRecyclerView() {
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(mContext, 3);
        mRv.setLayoutManager(layoutManager);

        mAmountAdapter = new WithdrawAmountAdapter(mAmountDatas);
        mAmountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position that is no longer valid after a reload cleared or
                // shrank the list. Setting selected to i == position on every item leaves only the
                // tapped amount selected; for example, tapping position 2 in a list of 6 clears
                // positions 0, 1, 3, 4 and 5.
                if (ListUtils.notEmpty(mAmountDatas) && mAmountDatas.size() > position) {
                    for (int i = 0; i < mAmountDatas.size(); i++) {
                        mAmountDatas.get(i).setSelected(i == position);
                    }
                    // The whole list is refreshed because the previously selected cell also has to
                    // redraw as unselected.
                    mAmountAdapter.notifyDataSetChanged();
                }
            }
        });
        mRv.setAdapter(mAmountAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_record:
                startActivity(WithdrawRecordActivity.class);
                break;
            case R.id.ll_withdraw_method_wechat:
                // The field must be stored before switchSelectedWithdrawMethod runs, since that
                // method reads it to decide which row to highlight.
                mSelectedWithdrawMethod = Constants.Withdraw.SELECTED_METHOD_WECHAT;
                switchSelectedWithdrawMethod();
                break;
            case R.id.ll_withdraw_method_alipay:
                mSelectedWithdrawMethod = Constants.Withdraw.SELECTED_METHOD_ALIPAY;
                switchSelectedWithdrawMethod();
                break;
            case R.id.tv_withdraw_go_perfect:
                goPerfect();
                break;
            default:
                break;
        }
    }

    private void getData() {
        // With no presenter, neither request is made.
        if (mPresenter == null) return;
        mPresenter.getInfo();// 获取信息
        mPresenter.getBindInfo();// 获取绑定信息
    }

    @Override
    public void onGetInfo(WithdrawBean bean, boolean isSuccess) {
        // Only the info result ends the refresh animation; the bind-info reply does not touch it.
        // A failure still ends it but leaves the previous balance, amounts and notes on screen.
        mSrl.finishRefresh(isSuccess);
        if (isSuccess) {
            setMyBalanceData(bean);
            setWithdrawAmountData(bean.getList());
            setPrecautionsData(bean.getMatter());
        }
    }

    private void setMyBalanceData(WithdrawBean bean) {
        // A blank balance is shown as "0". The last character of the formatted text is sized 15sp
        // and everything before it 24sp; for a 7-character result, indices 0 to 5 get 24sp and
        // index 6 gets 15sp.
        String text = mContext.getString(R.string.withdraw_my_balance, (StringUtils.notEmpty(bean.getBalance()) ? bean.getBalance() : String.valueOf(0)));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(24)), 0, text.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(15)), text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvBalance.setText(spannableString);
    }

    private void setWithdrawAmountData(List<WithdrawBean.ListBean> datas) {
        // Clearing first means an empty or null list from the server leaves the grid empty instead
        // of showing old amounts. Preselecting index 0 lets withdrawImmediately find an amount
        // without a tap.
        mAmountDatas.clear();
        if (ListUtils.notEmpty(datas)) {
            mAmountDatas.addAll(datas);
            mAmountDatas.get(0).setSelected(true);
        }
        mAmountAdapter.notifyDataSetChanged();
    }

    private void setPrecautionsData(List<String> datas) {
        StringBuilder sb = new StringBuilder();
        // The prefix is always shown, even when there are no notes.
        sb.append(getString(R.string.withdraw_precautions_prefix));

        if (ListUtils.notEmpty(datas)) {
            String lineBreakSymbol = getString(R.string.line_break_symbol);
            for (String str : datas) {
                // Entries that already start with the line-break symbol are appended unchanged;
                // all others go through the line_break format string, so their separator comes
                // from that resource.
                if (str.startsWith(lineBreakSymbol)) {
                    sb.append(str);
                    continue;
                }
                sb.append(getString(R.string.line_break, str));
            }
        }

        mTvPrecautions.setText(sb.toString());
    }

    @Override
    public void onGetBindInfo(BindInfoBean.InfoBean bean, boolean isSuccess) {
        // 获取成功即可
        if (isSuccess) {
            mBindInfoBean = bean;
            // Every successful load, including the reload after a BindEvent, resets the selection
            // to WeChat and overrides an earlier tap on Alipay. On failure, mBindInfoBean and the
            // selection keep their previous values.
            mSelectedWithdrawMethod = Constants.Withdraw.SELECTED_METHOD_WECHAT;
            switchSelectedWithdrawMethod();
        }
    }

    /**
     * Restyles both rows so that only the chosen one looks selected, then fills the binding line
     * for that method. A value matching neither constant changes nothing.
     */
    private void switchSelectedWithdrawMethod() {
        // 1:微信，2:支付宝
        if (mSelectedWithdrawMethod == Constants.Withdraw.SELECTED_METHOD_WECHAT) {
            // 微信
            mLlAlipay.setBackgroundResource(R.drawable.shape_withdraw_method_alipay_unselected);
            mIvAlipay.setImageResource(R.drawable.withdraw_method_alipay_unselected);
            mTvAlipay.setTextColor(ContextCompat.getColor(mContext, R.color.color_202020));

            mLlWeChat.setBackgroundResource(R.drawable.shape_withdraw_method_wechat_selected);
            mIvWeChat.setImageResource(R.drawable.withdraw_method_wechat_selected);
            mTvWeChat.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            setWeChatBindInfo();
        } else if (mSelectedWithdrawMethod == Constants.Withdraw.SELECTED_METHOD_ALIPAY) {
            // 支付宝
            mLlWeChat.setBackgroundResource(R.drawable.shape_withdraw_method_wechat_unselected);
            mIvWeChat.setImageResource(R.drawable.withdraw_method_wechat_unselected);
            mTvWeChat.setTextColor(ContextCompat.getColor(mContext, R.color.color_202020));

            mLlAlipay.setBackgroundResource(R.drawable.shape_withdraw_method_alipay_selected);
            mIvAlipay.setImageResource(R.drawable.withdraw_method_alipay_selected);
            mTvAlipay.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            setAlipayBindInfo();
        }
    }

    /**
     * 设置微信的绑定信息
     */
    private void setWeChatBindInfo() {
        // Does nothing until bind info has loaded, so the binding line and the go-perfect tag keep
        // whatever they held before.
        if (mBindInfoBean != null) {
            String mobile = mBindInfoBean.getMobile();
            String openid = mBindInfoBean.getOpenid();// 这个字段可以等于该用户是否绑定微信

            // Counts as bound only when both a mobile number and an openid are present; the
            // nickname is then shown and the button offers to change the binding. The tag set here
            // is what goPerfect reads.
            if (StringUtils.notEmpty(mobile) && StringUtils.notEmpty(openid)) {
                // 手机号和微信号都不为空
                ViewUtils.setDrawableLeft(mTvPleasePerfect, R.drawable.withdraw_method_wechat_unselected);
                mTvPleasePerfect.setText(mBindInfoBean.getNickname());
                mTvGoPerfect.setText(R.string.withdraw_change_bind);
                mTvGoPerfect.setBackgroundResource(R.drawable.shape_withdraw_go_perfect_change_bg);
                mTvGoPerfect.setTag(Constants.Withdraw.WECHAT_BIND);
            } else {
                // 手机号和微信号至少一个为空
                ViewUtils.setDrawableLeft(mTvPleasePerfect, R.drawable.withdraw_perfect);
                mTvPleasePerfect.setText(R.string.withdraw_please_perfect);
                mTvGoPerfect.setText(R.string.withdraw_go_perfect);
                mTvGoPerfect.setBackgroundResource(R.drawable.withdraw_go_perfect_bg);
                mTvGoPerfect.setTag(Constants.Withdraw.WECHAT_UNBIND);
            }
        }
    }

    /**
     * 设置支付宝的绑定信息
     */
    private void setAlipayBindInfo() {
        if (mBindInfoBean != null) {
            String mobile = mBindInfoBean.getMobile();
            String alipayAccount = mBindInfoBean.getAli_account();

            // The same rule for Alipay: a mobile number plus an Alipay account, and the account
            // itself is displayed instead of a nickname.
            if (StringUtils.notEmpty(mobile) && StringUtils.notEmpty(alipayAccount)) {
                // 手机号和支付宝都不为空
                ViewUtils.setDrawableLeft(mTvPleasePerfect, R.drawable.withdraw_method_alipay_unselected);
                mTvPleasePerfect.setText(alipayAccount);
                mTvGoPerfect.setText(R.string.withdraw_change_bind);
                mTvGoPerfect.setBackgroundResource(R.drawable.shape_withdraw_go_perfect_change_bg);
                mTvGoPerfect.setTag(Constants.Withdraw.ALIPAY_BIND);
            } else {
                // 手机号和支付宝至少一个为空
                ViewUtils.setDrawableLeft(mTvPleasePerfect, R.drawable.withdraw_perfect);
                mTvPleasePerfect.setText(R.string.withdraw_please_perfect);
                mTvGoPerfect.setText(R.string.withdraw_go_perfect);
                mTvGoPerfect.setBackgroundResource(R.drawable.withdraw_go_perfect_bg);
                mTvGoPerfect.setTag(Constants.Withdraw.ALIPAY_UNBIND);
            }
        }
    }

    /**
     * 未完善->完善
     * 修改绑定->修改绑定
     */
    private void goPerfect() {
        // The tag is set only by the two bind-info methods, so a tap before bind info loads
        // returns here.
        if (mTvGoPerfect.getTag() == null || !(mTvGoPerfect.getTag() instanceof Integer)) {
            return;
        }

        int flag = (int) mTvGoPerfect.getTag();
        // Both recognised tag groups open the perfect-information screen with the current
        // mBindInfoBean; an unrecognised integer does nothing.
        if (flag == Constants.Withdraw.WECHAT_BIND || flag == Constants.Withdraw.ALIPAY_BIND) {
            // 微信修改绑定或支付宝修改绑定
            ActivityManagers.startPerfectInformation(mContext, mBindInfoBean);
        } else if (flag == Constants.Withdraw.WECHAT_UNBIND || flag == Constants.Withdraw.ALIPAY_UNBIND) {
            // 微信未完善或支付宝未完善
            ActivityManagers.startPerfectInformation(mContext, mBindInfoBean);
        }
    }

    /**
     * 立即提现
     */
    private void withdrawImmediately() {
        if (mPresenter == null) return;

        // The loading indicator shown here is hidden only in onWithdraw.
        showLoading();
        String amount = null;// 提现金额
        // Takes the price of the first selected amount; if the list is empty or nothing is
        // selected, amount stays null and is sent as null.
        if (ListUtils.notEmpty(mAmountDatas)) {
            for (WithdrawBean.ListBean bean : mAmountDatas) {
                if (bean.isSelected()) {
                    amount = bean.getPrice();
                    break;
                }
            }
        }

        // Sends whatever mSelectedWithdrawMethod holds at tap time, as last set by onGetBindInfo
        // or a tap on a method row.
        mPresenter.withdraw(amount, mSelectedWithdrawMethod);// 提现方式
    }

    @Override
    public void onWithdraw(boolean isSuccess, String msg) {
        hideLoading();
        // On failure only the loading indicator is hidden and the screen stays open; msg is shown
        // only on success, and only when it is not blank.
        if (isSuccess) {
            if (StringUtils.notEmpty(msg)) {
                showToast(msg);
            }
            // Posted before finish so that subscribers elsewhere receive it when the withdrawal
            // succeeds.
            EventBus.getDefault().post(new WithdrawEvent());
            finish();
        }
    }

    /**
     * Delivered on the main thread because getData leads to view updates. Both requests run again,
     * and the selection returns to WeChat through onGetBindInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindEvent(BindEvent event) {
        // 绑定成功，当然是要重新请求数据
        getData();
    }
}
