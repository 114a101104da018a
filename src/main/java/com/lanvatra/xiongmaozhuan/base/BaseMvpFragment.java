/*
 * Fragment counterpart of the activity base: initData gets a presenter and a model from
 * ClassReflectHelper.getT with indexes 0 and 1 and attaches them, and onDestroy detaches the
 * presenter.
 */
package com.lanvatra.xiongmaozhuan.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanvatra.xiongmaozhuan.util.ClassReflectHelper;

public abstract class BaseMvpFragment<P extends BasePresenter, M extends IBaseModel>
        extends BaseFragment {

    protected P mPresenter;

    protected M mModel;

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        mPresenter = (P) ClassReflectHelper.getT(this, 0);
        mModel = (M) ClassReflectHelper.getT(this, 1);
        if (mPresenter != null && mModel != null) {
            mPresenter.attachMV(mModel, this);
        }
    }

    @Override
    public void onDestroy() {
        // detachMV runs whenever a presenter exists, even one that was never attached, because it
        // only disposes and clears references.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
    }
}
