/*
 * Contract for swapping a content view with a FrameLayout that shows a loading, empty or error
 * view in its place, plus a retry hook that the error view triggers.
 */
package com.lanvatra.xiongmaozhuan.base;

import android.view.View;
import android.widget.FrameLayout;

public interface IBaseRecyclerMvpView {

    void retry();

    void showLoading(View contentView, FrameLayout showView);

    void hideLoading(View contentView, FrameLayout showView);

    void showEmpty(View contentView, FrameLayout showView);

    void hideEmpty(View contentView, FrameLayout showView);

    void showError(View contentView, FrameLayout showView);

    void hideError(View contentView, FrameLayout showView);
}
