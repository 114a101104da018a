/*
 * Connects WithdrawActivity's view fields to the views in its layout and later releases them. The
 * constructor looks up each of the fifteen ids under a root view, casts it to the declared type
 * and writes it straight into the activity's fields, so those fields cannot be private. unbind may
 * run only once: it drops the target first and then nulls every field, so the activity afterwards
 * holds null for each of those views.
 */
package com.lanvatra.xiongmaozhuan.ui.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    // The target is kept only so that unbind can clear it.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, and the first failure stops the remaining bindings.
    target.mTvWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_record, "field 'mTvWithdrawRecord'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_withdraw, "field 'mSrl'", SmartRefreshLayout.class);
    target.mIvBalanceBg = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_balance_bg, "field 'mIvBalanceBg'", ImageView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'mTvBalance'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_withdraw, "field 'mRv'", RecyclerView.class);
    target.mLlWeChat = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_method_wechat, "field 'mLlWeChat'", LinearLayout.class);
    target.mIvWeChat = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_method_wechat, "field 'mIvWeChat'", ImageView.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat, "field 'mTvWeChat'", TextView.class);
    target.mLlAlipay = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_method_alipay, "field 'mLlAlipay'", LinearLayout.class);
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_method_alipay, "field 'mIvAlipay'", ImageView.class);
    target.mTvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay, "field 'mTvAlipay'", TextView.class);
    target.mTvPleasePerfect = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_please_perfect, "field 'mTvPleasePerfect'", TextView.class);
    target.mTvGoPerfect = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_go_perfect, "field 'mTvGoPerfect'", TextView.class);
    target.mTvPrecautions = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_precautions, "field 'mTvPrecautions'", TextView.class);
    target.mTvWithdrawImmediately = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_withdraw_immediately, "field 'mTvWithdrawImmediately'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be released while the activity object is still
    // referenced.
    target.mTvWithdrawRecord = null;
    target.mSrl = null;
    target.mIvBalanceBg = null;
    target.mTvBalance = null;
    target.mRv = null;
    target.mLlWeChat = null;
    target.mIvWeChat = null;
    target.mTvWeChat = null;
    target.mLlAlipay = null;
    target.mIvAlipay = null;
    target.mTvAlipay = null;
    target.mTvPleasePerfect = null;
    target.mTvGoPerfect = null;
    target.mTvPrecautions = null;
    target.mTvWithdrawImmediately = null;
  }
}
