/*
 * Collects an ID from the user and binds it to the account after a WeChat login. Tapping the bind
 * button or pressing the keyboard's Done action validates the text and starts WxUtils login. The
 * login result arrives as a WXEntryEvent on the main thread, and the handler sends its code and
 * the current ID through the presenter. The presenter answers through onBindWeChat, which on
 * success posts a BindEvent and closes the screen. The EventBus registration made in onCreate must
 * stay paired with the unregister in onDestroy, or the event cannot reach this instance.
 */
package com.lanvatra.xiongmaozhuan.ui.bindwechat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.event.BindEvent;
import com.lanvatra.xiongmaozhuan.event.WXEntryEvent;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.widget.onclick.OnClickListenerWrap;
import com.lanvatra.xiongmaozhuan.wx.WxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindWeChatActivity extends BaseMvpActivity<BindWeChatPresenter, BindWeChatModel> implements BindWeChatContract.IView {

    @BindView(R.id.et_bind_wechat_id)
    EditText mEtWeChatId;
    @BindView(R.id.tv_bind_bind)
    TextView mTvBind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from creation to destruction, not just while the screen is resumed,
        // so a WXEntryEvent posted while another screen is on top is still delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput(mEtWeChatId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep holding the destroyed activity and could
        // deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvBind.setOnClickListener(new OnClickListenerWrap() {
            @Override
            protected void onSingleClick() {
                bindWeChat();
            }
        });
        mEtWeChatId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done submits, and returning true consumes it; other actions return false,
                // so the editor's default handling still runs for them.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    bindWeChat();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.bind_wechat_title);
    }

    /**
     * 绑定微信，先进行微信登录，授权结果在 onWXEntryEvent 中处理
     */
    private void bindWeChat() {
        // The text is trimmed before the check, so an entry of only spaces such as "   " counts as
        // empty and shows a toast instead of starting login.
        if (TextUtils.isEmpty(mEtWeChatId.getText().toString().trim())) {
            showToast(R.string.bind_please_enter_wechat_id);
            return;
        }

        if (mPresenter == null) return;
        WxUtils.getInstance().login();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent wxEntryEvent) {
        // Any WXEntryEvent delivered while this activity is registered starts a bind request with
        // its code.
        String code = wxEntryEvent.getCode();
        // The ID is read again when the event arrives, so edits made during login are what get
        // sent; the loading indicator stays until onBindWeChat hides it.
        String weChatId = mEtWeChatId.getText().toString().trim();
        showLoading(getString(R.string.bind_loading_binding));
        mPresenter.bindWeChat(code, weChatId);
    }

    @Override
    public void onBindWeChat(boolean success, String message) {
        hideLoading();
        // On failure only the loading indicator is hidden and the screen stays open.
        if (success) {
            showToast(R.string.bind_toast_bind_success);
            EventBus.getDefault().post(new BindEvent());
            finish();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_wechat;
    }
}
