/*
 * Builds a centred Dialog. The nested Builder collects its content, outside-touch behaviour, size
 * and theme, and build() copies them into the dialog. The layout is inflated as soon as view() is
 * called, so click listeners can be wired onto child views before the dialog exists. onCreate then
 * sets that view as the content and writes the stored width and height into the window's layout
 * params.
 */
package com.lanvatra.xiongmaozhuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.lanvatra.xiongmaozhuan.util.SizeUtils;

/**
 * 自定义对话框
 */
public class CustomDialog extends Dialog {
    private Context context;
    private View view;
    private boolean canceledOnTouchOutside;
    private int height;
    private int width;

    private CustomDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        view = builder.view;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        height = builder.height;
        width = builder.width;
    }

    private CustomDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        context = builder.context;
        view = builder.view;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        height = builder.height;
        width = builder.width;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getWindow();
        // The stored pixel width and height, with centred gravity, are written to the window each
        // time onCreate runs, but only if a window is present.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.height = height;
            params.width = width;
            window.setAttributes(params);
        }
    }

    public final static class Builder {
        private Context context;
        private View view;
        private boolean canceledOnTouchOutside;
        private int height;
        private int width;
        /**
         * -1 marks that style() was never called, and build() then uses the constructor without a
         * theme, so a theme id of -1 would be treated as unset.
         */
        private int themeResId = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(@LayoutRes int layoutResID) {
            // The layout is inflated with a null parent, so the layout_ attributes on its root are
            // not applied, and the dialog size comes from width() and height() instead.
            this.view = LayoutInflater.from(context).inflate(layoutResID, null);
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceled) {
            canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder height(int dpValue) {
            // The argument is in dp and is stored after SizeUtils.dp2px, because window layout
            // params are in pixels. If this is never called, the field stays 0 and 0 is written to
            // the window.
            height = SizeUtils.dp2px(dpValue);
            return this;
        }

        public Builder width(int dpValue) {
            width = SizeUtils.dp2px(dpValue);
            return this;
        }

        public Builder style(@StyleRes int resId) {
            themeResId = resId;
            return this;
        }

        /**
         * This must follow view(), since ids are looked up in the view it inflated. An id that is
         * not found is skipped without error.
         */
        public Builder addOnClickListener(@IdRes int viewId, final View.OnClickListener listener) {
            if (view.findViewById(viewId) != null)
                view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            if (themeResId != -1)
                return new CustomDialog(this, themeResId);
            else
                return new CustomDialog(this);
        }
    }
}
