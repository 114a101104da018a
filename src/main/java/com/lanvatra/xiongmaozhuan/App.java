package com.lanvatra.xiongmaozhuan;

import android.app.Application;

import com.fm.openinstall.OpenInstall;
import com.lanvatra.xiongmaozhuan.util.ContextUtil;
import com.lanvatra.xiongmaozhuan.wx.WxUtils;

/**
 * Application: sets up the app-wide context, OpenInstall and the WeChat API once per process.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // First, because presenters read the context through ContextUtil (e.g. to save the token).
        ContextUtil.init(this);
        // Must run before OpenInstall.getInstall / getWakeUp are called by the screens.
        OpenInstall.init(this);
        // Creating the WxUtils instance registers the app with the WeChat API.
        WxUtils.getInstance();
    }
}
