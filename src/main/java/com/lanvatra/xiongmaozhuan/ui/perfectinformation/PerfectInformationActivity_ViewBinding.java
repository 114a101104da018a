/*
 * Connects PerfectInformationActivity's nine view fields to the views in its layout and
 * disconnects them again. The constructor looks up each id under a root view and assigns the typed
 * view to the matching field. unbind clears the stored target and every one of those fields. A
 * binding instance can be unbound once; a second unbind throws.
 */
package com.lanvatra.xiongmaozhuan.ui.perfectinformation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

/**
 * 功能：完善信息
 */
public class PerfectInformationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private PerfectInformationActivity target;

    @UiThread
    public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name goes into that exception's message.
        target.mTvWeChatNickname = Utils.findRequiredViewAsType(source, R.id.tv_perfect_information_wechat_nickname, "field 'mTvWeChatNickname'", TextView.class);
        target.mTvBindWeChat = Utils.findRequiredViewAsType(source, R.id.tv_perfect_information_wechat_bind, "field 'mTvBindWeChat'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_perfect_information_name, "field 'mEtName'", EditText.class);
        target.mEtAlipay = Utils.findRequiredViewAsType(source, R.id.et_perfect_information_alipay, "field 'mEtAlipay'", EditText.class);
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_perfect_information_phone, "field 'mEtPhoneNumber'", EditText.class);
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_perfect_information_verification_code, "field 'mEtVerificationCode'", EditText.class);
        target.mTvSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_perfect_information_send_verification_code, "field 'mTvSendVerificationCode'", TextView.class);
        target.mTvPrecautions = Utils.findRequiredViewAsType(source, R.id.tv_perfect_information_precautions, "field 'mTvPrecautions'", TextView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_perfect_information_save, "field 'mTvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfectInformationActivity target = this.target;
        // A second call throws IllegalStateException rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object is still
        // referenced.
        target.mTvWeChatNickname = null;
        target.mTvBindWeChat = null;
        target.mEtName = null;
        target.mEtAlipay = null;
        target.mEtPhoneNumber = null;
        target.mEtVerificationCode = null;
        target.mTvSendVerificationCode = null;
        target.mTvPrecautions = null;
        target.mTvSave = null;
    }
}
