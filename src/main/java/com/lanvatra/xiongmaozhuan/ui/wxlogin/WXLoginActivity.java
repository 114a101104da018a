package com.lanvatra.xiongmaozhuan.ui.wxlogin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.bean.OpenInstallInstallDataBean;
import com.lanvatra.xiongmaozhuan.event.PhoneLoginEvent;
import com.lanvatra.xiongmaozhuan.event.WXEntryEvent;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.net.api.Api;
import com.lanvatra.xiongmaozhuan.ui.bindphone.BindPhoneActivity;
import com.lanvatra.xiongmaozhuan.ui.login.LoginActivity;
import com.lanvatra.xiongmaozhuan.ui.main.MainActivity;
import com.lanvatra.xiongmaozhuan.util.ActivityManagers;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.GsonUtils;
import com.lanvatra.xiongmaozhuan.util.SpUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.wx.WxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信登录 (launcher). With a saved token it opens MainActivity at once. WeChat login → WXEntryEvent(code) → auth/wxLogin with the OpenInstall invite
 * code → MainActivity; a new member gets BindPhoneActivity on top of it. The phone login screen is
 * one tap away and closes this screen through PhoneLoginEvent when it succeeds.
 */
public class WXLoginActivity extends BaseMvpActivity<WXLoginPresenter, WXLoginModel> implements WXLoginContract.IView, View.OnClickListener {

    @BindView(R.id.tv_wx_login_wechat)
    TextView mTvWeChat;
    @BindView(R.id.tv_wx_login_phone_login)
    TextView mTvPhoneLogin;
    @BindView(R.id.tv_wx_login_agreement)
    TextView mTvAgreement;

    /**
     * Invite code from the OpenInstall install data; null when the app was not installed through
     * an invite link.
     */
    private String mVcode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the screen: the WeChat result and the phone login both
        // arrive as events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_wx_login;
    }

    @Override
    public void initView() {
        super.initView();
        mTvWeChat.setOnClickListener(this);
        mTvPhoneLogin.setOnClickListener(this);
        mTvAgreement.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A saved token means the member is signed in already (sign-out removes it before opening
        // this screen), so the launcher goes straight on to the main screen.
        if (StringUtils.notEmpty(SpUtils.getString(mContext, Constants.Api.KEY_TOKEN, null))) {
            startActivity(MainActivity.class);
            finish();
            return;
        }
        // Same parsing as the sign-up screen: the install data may carry the inviter's vcode.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData data) {
                String datas = data.getData();
                if (StringUtils.notEmpty(datas)) {
                    OpenInstallInstallDataBean dataBean = GsonUtils.jsonToBean(datas, OpenInstallInstallDataBean.class);
                    if (dataBean != null) {
                        mVcode = dataBean.getVcode();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wx_login_wechat:
                // Login is not started without a presenter, because the result could not be sent
                // on.
                if (mPresenter == null) return;
                WxUtils.getInstance().login();
                break;
            case R.id.tv_wx_login_phone_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.tv_wx_login_agreement:
                ActivityManagers.startCommonWeb(mContext, getString(R.string.wx_login_user_agreement), Api.URL_USER_PRIVACY_AGREEMENT);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent wxEntryEvent) {
        if (mPresenter == null) return;
        showLoading(getString(R.string.wx_login_loading_logining));
        mPresenter.wxLogin(wxEntryEvent.getCode(), mVcode);
    }

    @Override
    public void onWxLogin(boolean success, boolean isNewMember, String message) {
        hideLoading();
        // On failure the screen stays for another try; the error has been shown already.
        if (success) {
            startActivity(MainActivity.class);
            // A new member binds a phone number and WeChat id first. BindPhoneActivity finishes
            // after binding, which leaves MainActivity below it.
            if (isNewMember) {
                startActivity(BindPhoneActivity.class);
            }
            finish();
        }
    }

    /**
     * The phone login has opened MainActivity already, so this screen only closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent event) {
        finish();
    }
}
