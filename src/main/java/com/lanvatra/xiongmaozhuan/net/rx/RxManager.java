package com.lanvatra.xiongmaozhuan.net.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Collects a presenter's subscriptions so they can be disposed together.
 */
public class RxManager {
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposes every subscription added so far.
     */
    public void dispose() {
        mCompositeDisposable.clear();
    }
}
