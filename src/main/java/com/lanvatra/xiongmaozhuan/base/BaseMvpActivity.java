/*
 * Abstract base activity that, during initData, gets a presenter and a model from
 * ClassReflectHelper.getT and attaches them to each other, then detaches the presenter when the
 * activity is destroyed.
 */
package com.lanvatra.xiongmaozhuan.base;

import android.os.Bundle;

import com.lanvatra.xiongmaozhuan.util.ClassReflectHelper;

public abstract class BaseMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseActivity {
    protected P mPresenter;
    protected M mModel;

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        mPresenter = (P) ClassReflectHelper.getT(this, 0);
        mModel = (M) ClassReflectHelper.getT(this, 1);
        // Attaching happens only when both objects exist; otherwise mPresenter may be set but
        // never attached.
        if (mPresenter != null && mModel != null) {
            mPresenter.attachMV(mModel, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
    }
}
