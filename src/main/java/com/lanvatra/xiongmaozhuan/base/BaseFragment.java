package com.lanvatra.xiongmaozhuan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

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

    protected Activity mActivity;

    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;
    private boolean mIsViewCreated;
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
        mIsViewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isLazyFragment() && !mIsDataInitialized) {
            mIsDataInitialized = true;
            initData(getArguments());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        if (isVisibleToUser) {
            lazyInitDataIfVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewCreated = false;
        hideLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @SuppressWarnings("deprecation")
    private void lazyInitDataIfVisible() {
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
        Intent intent = new Intent(requireActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    // ---------------------------------------------------------------- IBaseView

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(CharSequence title) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        mLoadingDialog.setText(title);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(int resId) {
        if (mActivity != null) {
            Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null or empty message shows nothing.
     */
    @Override
    public void showToast(String message) {
        if (mActivity != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSoftInput(View view) {
        if (view == null || mActivity == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void hideSoftInput(View view) {
        if (view == null || mActivity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the popup below parent, aligned by gravity (Gravity.START or END).
     */
    @Override
    public void showPw(PopupWindow pw, View parent, int gravity) {
        if (pw == null || parent == null || pw.isShowing()) {
            return;
        }
        pw.showAsDropDown(parent, 0, 0, gravity);
    }

    @Override
    public void dismissPw(PopupWindow pw) {
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }
}
