/*
 * Hosts the app's main screen: a three-button radio bar swaps between the Home, Recruit and Mine
 * fragments, which are created once and then shown or hidden rather than rebuilt. initView wires
 * the bar's listener, and initData then creates or restores the fragments and asks the presenter
 * for the startup prompt, which comes back through onGetPrompt. The activity also registers with
 * EventBus so a sign-out event clears the token and opens the WeChat-login screen. It also passes
 * its launch and new intents to OpenInstall's wake-up handling.
 */
package com.lanvatra.xiongmaozhuan.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseFragment;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.bean.MainPromptBean;
import com.lanvatra.xiongmaozhuan.event.SignOutEvent;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.ui.home.HomeFragment;
import com.lanvatra.xiongmaozhuan.ui.mine.MineFragment;
import com.lanvatra.xiongmaozhuan.ui.recruit.RecruitFragment;
import com.lanvatra.xiongmaozhuan.ui.wxlogin.WXLoginActivity;
import com.lanvatra.xiongmaozhuan.util.AppManager;
import com.lanvatra.xiongmaozhuan.util.SpUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<MainPresenter, MainModel> implements MainContract.IView {

    @BindView(R.id.rg_main)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_main_home)
    RadioButton mRbHome;
    @BindView(R.id.rb_main_recruit)
    RadioButton mRbRecruit;
    @BindView(R.id.rb_main_mine)
    RadioButton mRbMine;

    /**
     * Kept in a field so showFragment can call it directly as well as RadioGroup.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * The fragment currently visible; showHideFragment hides it when another tab is picked.
     */
    private BaseFragment mLastFragment;
    /**
     * Indexed 0 Home, 1 Recruit, 2 Mine, the same positions the radio listener maps ids to.
     */
    private BaseFragment[] mFragments = new BaseFragment[3];
    /**
     * Starts at 0, so the first back press is always far more than 2000 ms after it and only shows
     * the toast.
     */
    private long mLastBackPressedTimeMillis;
    private AppWakeUpAdapter mWakeUpAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be paired with the unregister in onDestroy, or EventBus keeps a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        getOpenInstallWakeUp(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWakeUpAdapter != null) {
            mWakeUpAdapter = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one, then reuses the
        // adapter created in onCreate.
        setIntent(intent);
        OpenInstall.getWakeUp(intent, mWakeUpAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // a second back press within 2 seconds exits the app
            if ((System.currentTimeMillis() - mLastBackPressedTimeMillis) > 2000) {
                showToast(R.string.main_hint_exit);
                mLastBackPressedTimeMillis = System.currentTimeMillis();
            } else {
                // Example: presses at 10 000 ms and 11 500 ms differ by 1 500, which is not over
                // 2000, so every activity is finished.
                AppManager.getAppManager().finishAllActivity();
                finish();
            }
            // Consuming the key stops the default back handling from closing only this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getOpenInstallWakeUp(Intent intent) {
        mWakeUpAdapter = new AppWakeUpAdapter() {
            @Override
            public void onWakeUp(AppData appData) {
            }
        };
        OpenInstall.getWakeUp(intent, mWakeUpAdapter);
    }

    @Override
    public boolean isActivityAnimation() {
        return false;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return true;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isDetectVersionUpdate() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                // Any id outside the three buttons falls back to position 0, Home.
                int position;
                switch (id) {
                    case R.id.rb_main_home:
                        position = 0;
                        break;
                    case R.id.rb_main_recruit:
                        position = 1;
                        break;
                    case R.id.rb_main_mine:
                        position = 2;
                        break;
                    default:
                        position = 0;
                        break;
                }
                // The new fragment is shown and the previous one hidden; updating mLastFragment
                // afterwards keeps the next switch hiding the right one.
                showHideFragment(mFragments[position], mLastFragment);
                mLastFragment = mFragments[position];
            }
        };
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initFragments(savedInstanceState);
        getPrompt();
    }

    private void initFragments(Bundle savedInstanceState) {
        // A fresh start creates all three fragments; after recreation the framework has already
        // restored them, so they are looked up by class instead of being added twice.
        if (savedInstanceState == null) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = RecruitFragment.newInstance();
            mFragments[2] = MineFragment.newInstance();
            // All three are added to the container at once with position 0 shown, matching
            // mLastFragment being Home.
            loadMultipleRootFragment(R.id.fl_main_container, 0, mFragments[0], mFragments[1], mFragments[2]);
            mLastFragment = mFragments[0];
        } else {
            mFragments[0] = findFragment(HomeFragment.class);
            mFragments[1] = findFragment(RecruitFragment.class);
            mFragments[2] = findFragment(MineFragment.class);
        }
    }

    private void getPrompt() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getPrompt();
    }

    @Override
    public void onGetPrompt(MainPromptBean body) {
        // The default of -1 means that, with nothing stored yet, any version number of 0 or more
        // is shown once.
        int lastVersionNumber = SpUtils.getInt(mContext, Constants.SP.KEY_PROMPT_VERSION_NUMBER, -1);
        int versionNumber = body.getAdv_version_num();
        // Example: stored 3, server sends 4, so the dialog shows and 4 is saved; a later 4 or 3
        // shows nothing.
        if (versionNumber > lastVersionNumber && !isFinishing()) {
            showPromptDialog(body);
            // The version is stored as soon as the dialog is shown, so each version appears only
            // once however the dialog is closed. A finishing screen shows and stores nothing.
            SpUtils.saveInt(mContext, Constants.SP.KEY_PROMPT_VERSION_NUMBER, versionNumber);
        }
    }

    private void showPromptDialog(MainPromptBean body) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_style_custom);
        // Inflated with no parent because the dialog supplies the container through setView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_main_prompt, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvPrompt = view.findViewById(R.id.tv_prompt);
        TextView tvPromptISee = view.findViewById(R.id.tv_prompt_i_see);
        tvPrompt.setText(body.getAdv_conf_mes());
        tvPromptISee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against dismissing a dialog that is no longer showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * RadioGroup.check reports no change when the id is already checked, so the listener is also
     * called directly to make sure the matching fragment is shown.
     */
    private void showFragment(@IdRes int id) {
        mRadioGroup.check(id);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(mRadioGroup, id);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignoutEvent(SignOutEvent event) {
        // Every request answered 401 posts this event; once signed out, later ones must not open
        // the WeChat-login screen again.
        if (isFinishing()) return;
        // The token is removed before the screens close, so the login screen opens with no stored
        // token.
        SpUtils.removeString(mContext, Constants.Api.KEY_TOKEN);
        AppManager.getAppManager().finishAllActivity();
        startActivity(WXLoginActivity.class);
    }

}
