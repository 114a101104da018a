/*
 * Checks that the manifest's launch intent opens WXLoginActivity, and that its WeChat-login and
 * phone-login texts and its agreement link are visible once the screen has started.
 */
package com.lanvatra.xiongmaozhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvatra.xiongmaozhuan.ui.wxlogin.WXLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsWeChatLoginWithPhoneLogin() throws Exception {
        // Starting the stub server first sets the system properties for the API and app-id URLs,
        // before the activity can read them.
        AppHost.server();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(WXLoginActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<WXLoginActivity> controller = Robolectric.buildActivity(WXLoginActivity.class, intent).setup();
        Activity activity = controller.get();
        TextView weChat = activity.findViewById(R.id.tv_wx_login_wechat);
        TextView phone = activity.findViewById(R.id.tv_wx_login_phone_login);
        assertEquals("微信登录", weChat.getText().toString());
        assertEquals("手机号登录", phone.getText().toString());
        // isShown is true only when the view and all its ancestors are visible and attached, which
        // setup() brings about by running the activity up to resumed.
        assertTrue(weChat.isShown() && phone.isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_wx_login_agreement).getVisibility());
        // This class does not extend AppScreens, so it destroys its own controller.
        controller.destroy();
    }
}
