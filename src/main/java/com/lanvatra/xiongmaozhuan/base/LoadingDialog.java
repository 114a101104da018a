/*
 * Loading dialog built entirely in code: a padded, rounded white row holding a 36dp spinner and a
 * text view. The window background is transparent so the rounded card shows; the user cannot
 * dismiss it, only hideLoading can.
 */
package com.lanvatra.xiongmaozhuan.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvatra.xiongmaozhuan.util.SizeUtils;

/**
 * Non-cancelable loading dialog: a spinner with a line of text. Shared by BaseActivity and
 * BaseFragment; the view is built in code.
 */
class LoadingDialog extends Dialog {
    /**
     * Shown whenever setText gets null or empty text, including right after construction.
     */
    private static final String DEFAULT_TEXT = "加载中...";

    private final TextView mTvText;

    LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = SizeUtils.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(SizeUtils.dp2px(8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(SizeUtils.dp2px(36), SizeUtils.dp2px(36)));

        mTvText = new TextView(context);
        mTvText.setTextColor(Color.parseColor("#333333"));
        mTvText.setTextSize(15);
        mTvText.setPadding(SizeUtils.dp2px(14), 0, 0, 0);
        layout.addView(mTvText);

        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window lets the rounded corners of the white GradientDrawable show
            // through.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither the back key nor a touch outside closes it; only dismiss() does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Starts with the default text, so a dialog shown without setText never appears blank.
        setText(null);
    }

    /**
     * Shows the text, or "加载中..." when it is empty.
     */
    void setText(CharSequence text) {
        mTvText.setText(TextUtils.isEmpty(text) ? DEFAULT_TEXT : text);
    }
}
