/*
 * Lets the user enter an invitation code and submit it. The confirm button and the keyboard's Done
 * action both call fillinInvitationCode, which rejects blank input, shows loading and passes the
 * trimmed code to the presenter. The presenter answers through onFillinInvitationCode. On success
 * that method posts FillinInvitationCodeEvent, shows a toast, opens SuperiorInfoActivity and
 * closes this screen; on failure it only hides the loading indicator.
 */
package com.lanvatra.xiongmaozhuan.ui.fillininvitationcode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.event.FillinInvitationCodeEvent;
import com.lanvatra.xiongmaozhuan.ui.superiorInfo.SuperiorInfoActivity;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.widget.onclick.OnClickListenerWrap;

import org.greenrobot.eventbus.EventBus;

/**
 * describe：填写邀请码
 */
public class FillinInvitationCodeActivity extends BaseMvpActivity<FillinInvitationCodePresenter, FillinInvitationCodeModel> implements FillinInvitationCodeContract.IView, View.OnClickListener {

    @BindView(R.id.et_fillin_invitation_code)
    EditText mEtFillIn;
    @BindView(R.id.tv_fillin_invitation_code_confirm)
    TextView mTvConfirm;

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput(mEtFillIn);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mEtFillIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits and is consumed by returning true; any other action returns false,
                // so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fillinInvitationCode();
                    return true;
                }
                return false;
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListenerWrap() {
            @Override
            protected void onSingleClick() {
                fillinInvitationCode();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.fillin_invitation_code_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void fillinInvitationCode() {
        // Trimming first makes an entry of only spaces count as empty. The same trimmed text is
        // what gets sent, so " AB12 " goes out as "AB12".
        if (StringUtils.isEmpty(mEtFillIn.getText().toString().trim())) {
            showToast(getString(R.string.fill_in_invitation_code_empty));
            return;
        }

        // The presenter check comes before showLoading, so no loading indicator appears when there
        // is nothing to send the request.
        if (mPresenter == null) return;
        showLoading();
        mPresenter.fillinInvitationCode(mEtFillIn.getText().toString().trim());
    }

    @Override
    public void onFillinInvitationCode(boolean success, String message) {
        hideLoading();
        if (success) {
            // The flag is always true on this path because the event is posted only inside the
            // success branch.
            EventBus.getDefault().post(new FillinInvitationCodeEvent(success));
            showToast(R.string.fill_in_invitation_code_toast_bind_success);
            startActivity(SuperiorInfoActivity.class);
            finish();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_fillin_invitation_code;
    }
}
