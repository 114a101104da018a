/*
 * Holds the attached model and view plus an RxManager; detachMV disposes that manager first and
 * then nulls both references, so calls after detach see a null mModel and mView.
 */
package com.lanvatra.xiongmaozhuan.base;

import androidx.annotation.NonNull;

import com.lanvatra.xiongmaozhuan.net.rx.RxManager;

public abstract class BasePresenter<M, V> {
    public M mModel;
    public V mView;

    protected RxManager mRxManager = new RxManager();

    public void attachMV(@NonNull M model, @NonNull V view) {
        this.mModel = model;
        this.mView = view;
    }

    public void detachMV() {
        mRxManager.dispose();
        this.mModel = null;
        this.mView = null;
    }
}
