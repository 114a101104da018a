/*
 * Shows the about screen. initView wires the click on the agreement text, and initData sets the
 * title bar, the app label and the installed version name, both read from the package manager.
 * Tapping the agreement opens the shared in-app web screen with the user privacy agreement URL and
 * its title.
 */
package com.lanvatra.xiongmaozhuan.ui.aboutus;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseActivity;
import com.lanvatra.xiongmaozhuan.net.api.Api;
import com.lanvatra.xiongmaozhuan.util.ActivityManagers;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;

/**
 * 关于我们：app name, installed version, a short introduction and the user agreement link.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_about_us_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_about_us_version)
    TextView mTvVersion;
    @BindView(R.id.tv_about_us_agreement)
    TextView mTvAgreement;

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is asked for only from API 23, the first level where the platform can
        // draw dark status icons.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        super.initView();
        mTvAgreement.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.about_us_title);
        // loadLabel returns the application label declared in the manifest, resolved for the
        // current locale.
        mTvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // Flags 0 asks for the basic package info only, which is enough to read versionName.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            mTvVersion.setText(getString(R.string.about_us_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // The own package is always installed; the version line keeps its empty text otherwise.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_us_agreement:
                // The string resource supplies the web screen's title, and the URL constant
                // supplies the page.
                ActivityManagers.startCommonWeb(mContext, getString(R.string.about_us_user_agreement), Api.URL_USER_PRIVACY_AGREEMENT);
                break;
            default:
                break;
        }
    }
}
