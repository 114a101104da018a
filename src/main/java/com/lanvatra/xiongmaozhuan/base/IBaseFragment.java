/*
 * Declares what a base fragment provides: the IBaseView feedback calls, an isLazyFragment flag,
 * view and data setup hooks, and shortcuts that start an activity by class with optional extras
 * and a request code.
 */
package com.lanvatra.xiongmaozhuan.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IBaseFragment extends IBaseView {

    boolean isLazyFragment();

    void initView(View rootView);

    void initData(@Nullable Bundle bundle);

    void startActivity(@NonNull Class cls);

    void startActivity(@NonNull Class cls, Bundle bundle);

    void startActivityForResult(@NonNull Class cls, int requestCode);

    void startActivityForResult(@NonNull Class cls, Bundle bundle, int requestCode);
}
