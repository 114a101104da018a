/*
 * Gives every fragment the same inflate-and-bind start and runs initData once per instance, either
 * straight away or lazily. Lazy init is reached from three callbacks (onResume, onHiddenChanged,
 * setUserVisibleHint), because show/hide tabs and ViewPager pages become visible in different
 * ways. All three paths call one check, and the mIsDataInitialized flag stops a second run. UI
 * helpers forward to the host activity when it implements IBaseView.
 */
package com.lanvatra.xiongmaozhuan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment. onCreateView inflates getLayoutResID(), binds ButterKnife and calls
 * initView(rootView). initData(getArguments()) follows at once, or, for a lazy fragment, once
 * only, the first time the fragment is visible: resumed, not hidden (show/hide tabs) and
 * user-visible (ViewPager pages).
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {

    /**
     * Set in onAttach; null before the fragment is first attached, and the IBaseView helpers then
     * do nothing.
     */
    protected Activity mActivity;

    private Unbinder mUnbinder;
    /**
     * True only between onCreateView and onDestroyView. It keeps lazy init from running when a
     * visibility callback arrives before the view exists.
     */
    private boolean mIsViewCreated;
    /**
     * Never reset, even in onDestroyView, so a recreated view gets initView again but not
     * initData.
     */
    private boolean mIsDataInitialized;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResID(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        // Set only after initView, so lazy init never sees views that are not yet bound.
        mIsViewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-lazy fragment loads its data here, once the view is complete.
        if (!isLazyFragment() && !mIsDataInitialized) {
            mIsDataInitialized = true;
            initData(getArguments());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that is already visible when it first resumes.
        lazyInitDataIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyInitDataIfVisible();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May arrive before the view exists; the check then fails, and onResume runs initData
        // later.
        if (isVisibleToUser) {
            lazyInitDataIfVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewCreated = false;
        // Goes through the host's hideLoading, so a dialog started by this fragment does not stay
        // up after its view is gone.
        hideLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @SuppressWarnings("deprecation")
    private void lazyInitDataIfVisible() {
        // Example: a tab hidden by loadMultipleRootFragment resumes while isHidden() is true, so
        // it waits; when showHideFragment shows it, onHiddenChanged(false) passes every check and
        // initData runs.
        if (isLazyFragment() && mIsViewCreated && !mIsDataInitialized
                && isResumed() && !isHidden() && getUserVisibleHint()) {
            mIsDataInitialized = true;
            initData(getArguments());
        }
    }

    protected abstract int getLayoutResID();

    /**
     * Lazy by default: initData waits until the fragment is first visible.
     */
    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
    }

    // ---------------------------------------------------------------- navigation

    @Override
    public void startActivity(@NonNull Class cls) {
        startActivity(cls, null);
    }

    @Override
    public void startActivity(@NonNull Class cls, Bundle bundle) {
        startActivity(newIntent(cls, bundle));
    }

    @Override
    public void startActivityForResult(@NonNull Class cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void startActivityForResult(@NonNull Class cls, Bundle bundle, int requestCode) {
        startActivityForResult(newIntent(cls, bundle), requestCode);
    }

    private Intent newIntent(Class cls, Bundle bundle) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        Intent intent = new Intent(requireActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    // ---------------------------------------------------------------- IBaseView
    // Every fragment lives in a BaseActivity (the tabs of MainActivity, the pages of
    // IncomeBreakdownActivity), so these go to the host screen's own helpers. Nothing is shown
    // while the fragment is detached.

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(CharSequence title) {
        // instanceof is false for a null mActivity, so nothing happens before attach.
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).showLoading(title);
        }
    }

    @Override
    public void hideLoading() {
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).hideLoading();
        }
    }

    @Override
    public void showToast(int resId) {
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).showToast(resId);
        }
    }

    @Override
    public void showToast(String message) {
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).showToast(message);
        }
    }

    @Override
    public void showSoftInput(View view) {
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).showSoftInput(view);
        }
    }

    @Override
    public void hideSoftInput(View view) {
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).hideSoftInput(view);
        }
    }

    @Override
    public void showPw(PopupWindow pw, View parent, int gravity) {
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).showPw(pw, parent, gravity);
        }
    }

    @Override
    public void dismissPw(PopupWindow pw) {
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).dismissPw(pw);
        }
    }
}
