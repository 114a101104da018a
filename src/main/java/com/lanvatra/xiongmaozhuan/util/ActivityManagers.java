package com.lanvatra.xiongmaozhuan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringRes;

import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.ui.articlelist.ArticleListActivity;
import com.lanvatra.xiongmaozhuan.ui.commonweb.CommonWebActivity;
import com.lanvatra.xiongmaozhuan.ui.perfectinformation.PerfectInformationActivity;
import com.lanvatra.xiongmaozhuan.ui.resetpassword.ResetPasswordActivity;

/**
 * Starts the screens that need extras, with the keys the target screens read.
 */
public class ActivityManagers {

    private ActivityManagers() {
    }

    /**
     * Article list of one category.
     */
    public static void startArticleList(Context context, String typesName, int id) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra(Constants.ArticleList.KEY_TYPE_NAME, typesName);
        intent.putExtra(Constants.ArticleList.KEY_TYPE_ID, id);
        start(context, intent);
    }

    /**
     * Web page with a title.
     */
    public static void startCommonWeb(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(Constants.CommonWeb.KEY_TITLE, title);
        intent.putExtra(Constants.CommonWeb.KEY_URL, url);
        start(context, intent);
    }

    /**
     * Perfect information; the bind info may be null when it has not been loaded yet.
     */
    public static void startPerfectInformation(Context context, BindInfoBean.InfoBean bindInfoBean) {
        Intent intent = new Intent(context, PerfectInformationActivity.class);
        intent.putExtra(Constants.PerfectInformation.KEY_BIND_INFO_BEAN, bindInfoBean);
        start(context, intent);
    }

    /**
     * Reset password; the title goes as a String, which is what the screen reads.
     */
    public static void startResetPassword(Context context, @StringRes int titleResId) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(Constants.ResetPassword.KEY_TITLE, context.getString(titleResId));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
