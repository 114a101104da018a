/*
 * Settings screen that shows the current cache size and lets the user wipe the cache or sign out,
 * each behind a confirmation dialog. The binding class fills the view fields, initView wires the
 * two clickable rows, and initData then writes the title and cache size. A confirmed sign-out
 * shows a loading indicator and asks the presenter, which calls back onSignOut. Only a successful
 * result is broadcast on EventBus as a SignOutEvent.
 */
package com.lanvatra.xiongmaozhuan.ui.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.event.SignOutEvent;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.FileCacheUtils;
import com.lanvatra.xiongmaozhuan.widget.onclick.OnClickListenerWrap;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 设置
 */

public class SettingsActivity extends BaseMvpActivity<SettingsPresenter, SettingsModel> implements SettingsContract.IView, View.OnClickListener {

    /**
     * Tapping this row opens the wipe-cache confirmation dialog.
     */
    @BindView(R.id.rl_settings_wipe_cache)
    RelativeLayout mRlWipeCache;

    /**
     * Shows the text from FileCacheUtils.getCacheSize, written in initData and again after a
     * confirmed wipe.
     */
    @BindView(R.id.tv_settings_cache)
    TextView mTvCache;

    @BindView(R.id.tv_settings_sign_out)
    TextView mTvSignOut;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_settings;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Light status-bar mode is requested only when DeviceUtils reports SDK 23 or above.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // Both rows use OnClickListenerWrap, so the dialogs open from onSingleClick rather than
        // from onClick.
        mRlWipeCache.setOnClickListener(new OnClickListenerWrap() {
            @Override
            protected void onSingleClick() {
                showWipeCacheDialog();
            }
        });
        mTvSignOut.setOnClickListener(new OnClickListenerWrap() {
            @Override
            protected void onSingleClick() {
                showSignOutDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.settings_title);
        // The label is set here and after a confirmed wipe only; it is not recomputed on resume.
        mTvCache.setText(FileCacheUtils.getCacheSize(mContext));
    }

    /**
     * 显示清除缓存对话框
     */
    private void showWipeCacheDialog() {
        // The layout is inflated with a null root because the dialog supplies its own container.
        // Outside touches cannot close it, so the user picks cancel or confirm.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_style_custom);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_settings_wipe_cache, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.tv_settings_dialog_wipe_cache_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
            }
        });
        dialogView.findViewById(R.id.tv_settings_dialog_wipe_cache_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the cache is cleared, a toast is shown, and
                // the size is read again so the label shows the value after clearing.
                dismissDialog(dialog);
                FileCacheUtils.clearCache(mContext);
                showToast(R.string.settings_toast_clear_cache_success);
                mTvCache.setText(FileCacheUtils.getCacheSize(mContext));
            }
        });
        dialog.show();
    }

    /**
     * 显示退出登录对话框
     */
    private void showSignOutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_style_custom);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_settings_sign_out, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Built the same way as the wipe dialog; only the confirm button leads to signOut.
        dialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.tv_settings_dialog_sign_out_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
            }
        });
        dialogView.findViewById(R.id.tv_settings_dialog_sign_out_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                signOut();
            }
        });
        dialog.show();
    }

    /**
     * 关闭对话框
     */
    private void dismissDialog(Dialog dialog) {
        // Accepts a null dialog and only dismisses one that is still showing, so a repeated call
        // does nothing.
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 退出登录
     */
    private void signOut() {
        // Returns before showLoading when no presenter is attached, so no indicator is shown that
        // nothing would hide.
        if (mPresenter == null) {
            return;
        }
        showLoading(getString(R.string.settings_loading_sign_out));
        mPresenter.signOut();
    }

    @Override
    public void onSignOut(boolean success) {
        // The indicator is hidden for both outcomes; a failure posts no event.
        hideLoading();
        if (success) {
            EventBus.getDefault().post(new SignOutEvent());
        }
    }
}
