package com.lanvatra.xiongmaozhuan.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * A focusable PopupWindow built from a layout, as tall as its content. A touch outside it or the
 * back key dismisses it.
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(View contentView, int width) {
        super(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for an outside touch to dismiss the window; it is transparent so
        // the content layout draws its own.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Finds a view in the content layout, typed as the caller's variable.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return getContentView().findViewById(id);
    }

    public static class Builder {

        private Context mContext;
        @LayoutRes
        private int mLayoutResId;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder contentView(@LayoutRes int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        /**
         * @param dp width in dp; without it the window is as wide as its content
         */
        public Builder width(int dp) {
            mWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    mContext.getResources().getDisplayMetrics());
            return this;
        }

        public CustomPopupWindow build() {
            View contentView = LayoutInflater.from(mContext).inflate(mLayoutResId, null, false);
            return new CustomPopupWindow(contentView, mWidth);
        }
    }
}
