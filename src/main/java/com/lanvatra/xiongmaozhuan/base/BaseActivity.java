/*
 * Builds every screen in a fixed order: status-bar flags first, then the layout, view binding, the
 * subclass's initView and initData hooks, and an optional version check last. Subclasses change
 * behaviour by overriding the boolean hooks, which are read during onCreate and finish. State that
 * outlives a single call is held in fields: one reused loading dialog, the ButterKnife binding and
 * the pending version request. onDestroy releases each of these. The IBaseView helpers ignore null
 * views and popups, so callers can pass them without checking. Fragments that act as tabs are
 * added in one transaction and found again by their class-name tag.
 */
package com.lanvatra.xiongmaozhuan.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvatra.xiongmaozhuan.bean.VersionUpdateBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;
import com.lanvatra.xiongmaozhuan.util.AppManager;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen. onCreate runs setContentView(getLayoutResID()) → ButterKnife → initView()
 * → initData(savedInstanceState), then the version check if isDetectVersionUpdate(). It also
 * carries the IBaseView helpers and hosts tab fragments (loadMultipleRootFragment, findFragment,
 * showHideFragment).
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * Set to this at the start of onCreate, so it is usable by initView and initData; null before
     * onCreate.
     */
    protected Context mContext;

    /**
     * Holds the ButterKnife binding from onCreate; onDestroy unbinds it.
     */
    private Unbinder mUnbinder;
    /**
     * Created on the first showLoading and reused afterwards, so a screen never has more than one
     * loading dialog.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the version request so onDestroy can dispose it; without this, onSuccess could reach
     * showVersionUpdateDialog after the screen has gone.
     */
    private Disposable mVersionUpdateDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Pairs with finishActivity in onDestroy, so AppManager tracks only screens that have not
        // been destroyed.
        AppManager.getAppManager().addActivity(this);
        if (isActivityAnimation()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // Runs before setContentView, so the window flags are in place before any content is laid
        // out.
        initStatusBar();
        setContentView(getLayoutResID());
        // Must follow setContentView, because ButterKnife finds the annotated views in the layout
        // just inflated; initView relies on those bound fields.
        mUnbinder = ButterKnife.bind(this);
        initView();
        // savedInstanceState is null on a first launch and non-null when the screen is recreated.
        initData(savedInstanceState);
        // Runs after the screen is fully built, so an update dialog appears on top of finished
        // content.
        if (isDetectVersionUpdate()) {
            detectVersionUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive its window.
        hideLoading();
        if (mVersionUpdateDisposable != null) {
            mVersionUpdateDisposable.dispose();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Closing animation: the screen underneath fades in while this one slides out to the
        // right.
        if (isActivityAnimation()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }

    /**
     * Passed to setContentView; it must be a layout resource id.
     */
    protected abstract int getLayoutResID();

    public void initView() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Whether opening and closing the screen is animated.
     */
    public boolean isActivityAnimation() {
        return true;
    }

    /**
     * Whether the status bar uses dark icons (API 23 and above).
     */
    public boolean isStatusBarLightMode() {
        return false;
    }

    /**
     * Whether the content is drawn under a transparent status bar.
     */
    public boolean isTranslucentStatusBar() {
        return false;
    }

    /**
     * Whether this screen asks the server for a newer app version when it is created.
     */
    public boolean isDetectVersionUpdate() {
        return false;
    }

    /**
     * Starts from the decor view's current flags and only ORs new ones in, so flags that are
     * already set are kept.
     */
    private void initStatusBar() {
        Window window = getWindow();
        int visibility = window.getDecorView().getSystemUiVisibility();
        // setStatusBarColor exists only from API 21, hence the Lollipop check. LAYOUT_FULLSCREEN
        // plus LAYOUT_STABLE draws the content under the now-transparent bar.
        if (isTranslucentStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark icons) is an API 23 flag.
        if (isStatusBarLightMode() && DeviceUtils.isSDKVersion23AndAbove()) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    // ---------------------------------------------------------------- version update

    private void detectVersionUpdate() {
        // Only onSuccess is overridden here, so a failed request shows no dialog from this code.
        mVersionUpdateDisposable = RetrofitManager.getInstance().request(
                RetrofitManager.getInstance().createService(ApiService.class).versionUpdate(),
                new BaseObserver<BaseResponse<VersionUpdateBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<VersionUpdateBean> response) {
                        VersionUpdateBean bean = response.getData();
                        // Example: the server reports 12 and the installed code is 11, so the
                        // dialog opens. At 12 or above nothing happens, and nothing happens either
                        // when data is null.
                        if (bean != null && bean.getVersion_code() > getOwnVersionCode()) {
                            showVersionUpdateDialog(bean);
                        }
                    }
                });
    }

    /**
     * Returns the installed version code as a long. If the package cannot be found it returns
     * Long.MAX_VALUE, which no server code can exceed, so the update dialog stays hidden.
     */
    private long getOwnVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            return Long.MAX_VALUE;
        }
    }

    private void showVersionUpdateDialog(final VersionUpdateBean bean) {
        // The response can arrive after finish() has started; a dialog must not be attached to a
        // finishing screen.
        if (isFinishing()) {
            return;
        }
        // Example: with a version name of 2.1.0 the title becomes "发现新版本 2.1.0"; with an empty
        // name the title is the bare text.
        String title = "发现新版本";
        if (!TextUtils.isEmpty(bean.getVersion_name())) {
            title += " " + bean.getVersion_name();
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(bean.getContent())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With an empty URL the button only closes the dialog. Otherwise
                        // ACTION_VIEW hands the URL to whatever app handles it, such as a browser.
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
                        }
                    }
                })
                .create();
        // Touching outside does not close the dialog; the back key and the two buttons still do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // ---------------------------------------------------------------- IBaseView

    @Override
    public void showLoading() {
        // A null title makes LoadingDialog show its default text.
        showLoading(null);
    }

    @Override
    public void showLoading(CharSequence title) {
        if (isFinishing()) {
            return;
        }
        // Repeated calls only replace the text of the dialog that is already showing.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setText(title);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null or empty message shows nothing.
     */
    @Override
    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The input method opens for the focused view, so the view must take focus first.
        // SHOW_IMPLICIT is a request the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Closes the keyboard through the view's window token; a view that is not attached has
            // no token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the popup below parent, aligned by gravity (Gravity.START or END).
     */
    @Override
    public void showPw(PopupWindow pw, View parent, int gravity) {
        // A popup that is already showing is left where it is.
        if (pw == null || parent == null || pw.isShowing()) {
            return;
        }
        // Offsets are zero, so the popup sits directly under parent.
        pw.showAsDropDown(parent, 0, 0, gravity);
    }

    @Override
    public void dismissPw(PopupWindow pw) {
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }

    // ---------------------------------------------------------------- title and navigation

    public void setActionBarTitle(@IdRes int textViewId, @StringRes int resId) {
        // findViewById returns null when the id is not in this layout; the title is then skipped.
        TextView textView = findViewById(textViewId);
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public void setActionBarTitle(@IdRes int textViewId, String title) {
        TextView textView = findViewById(textViewId);
        if (textView != null) {
            textView.setText(title);
        }
    }

    public void startActivity(@NonNull Class cls) {
        startActivity(cls, null);
    }

    public void startActivity(@NonNull Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // ---------------------------------------------------------------- fragment hosting

    /**
     * Adds all fragments to the container, tagged with their class name, and hides all but the
     * one at showPosition.
     */
    public void loadMultipleRootFragment(@IdRes int containerId, int showPosition, BaseFragment... fragments) {
        // All fragments go into one transaction, so they appear together. Tagging by class name
        // means findFragment can tell fragments apart only by class.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            BaseFragment fragment = fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            // Example: with three fragments and showPosition 1, fragments 0 and 2 are hidden. A
            // position outside the range hides all of them.
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        // Does not throw if the screen's state has already been saved, but the change can then be
        // lost when the screen is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The fragment added by loadMultipleRootFragment for that class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseFragment> T findFragment(Class<T> fragmentClass) {
        // Unchecked cast; returns null if no fragment of that class was added under its name.
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * Shows show and hides hide; when hide is null every other fragment is hidden.
     */
    public void showHideFragment(BaseFragment show, BaseFragment hide) {
        if (show == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (hide == null) {
            // getFragments returns every fragment in this manager, not only the ones added as
            // tabs.
            for (Fragment fragment : manager.getFragments()) {
                if (fragment != show) {
                    transaction.hide(fragment);
                }
            }
        } else if (hide != show) {
            transaction.hide(hide);
        }
        transaction.show(show);
        transaction.commitAllowingStateLoss();
    }
}
