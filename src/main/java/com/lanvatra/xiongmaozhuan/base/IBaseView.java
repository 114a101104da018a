/*
 * Common UI feedback a screen offers: a loading indicator with an optional title, toasts by
 * resource id or text, soft keyboard show and hide, and popup window display.
 */
package com.lanvatra.xiongmaozhuan.base;

import android.view.View;
import android.widget.PopupWindow;

public interface IBaseView {

    void showLoading();

    void showLoading(CharSequence title);

    void hideLoading();

    void showToast(int resId);

    void showToast(String message);

    void showSoftInput(View view);

    void hideSoftInput(View view);

    void showPw(PopupWindow pw, View parent, int gravity);

    void dismissPw(PopupWindow pw);
}
