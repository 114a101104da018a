/*
 * Shows a page in the bound WebView under a title; both come from the launching intent's extras
 * under Constants.CommonWeb.KEY_TITLE and KEY_URL. getWebView hands the bound view to
 * BaseWebViewActivity.
 */
package com.lanvatra.xiongmaozhuan.ui.commonweb;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseWebViewActivity;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;

/**
 * describe：通用web页面，传递标题和网址来显示
 */
public class CommonWebActivity extends BaseWebViewActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without extras, this method sets neither a title nor a page.
        if (getIntent().getExtras() != null) {
            // A key that is absent from the extras makes getString return null.
            String title = getIntent().getExtras().getString(Constants.CommonWeb.KEY_TITLE);
            String url = getIntent().getExtras().getString(Constants.CommonWeb.KEY_URL);
            setActionBarTitle(R.id.tv_action_bar_title, title);
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_web;
    }
}
