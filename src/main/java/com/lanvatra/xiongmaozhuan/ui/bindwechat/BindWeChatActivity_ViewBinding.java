/*
 * Looks up the bind screen's input field and bind button in a root view and assigns them to the
 * activity's fields; unbind clears them again. Utils.findRequiredViewAsType throws when an ID is
 * missing from the layout or has a different view type, and names the field in the message.
 */
package com.lanvatra.xiongmaozhuan.ui.bindwechat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

public class BindWeChatActivity_ViewBinding implements Unbinder {
  private BindWeChatActivity target;

  @UiThread
  public BindWeChatActivity_ViewBinding(BindWeChatActivity target) {
    // The decor view is used as the root, so both IDs must be present somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWeChatActivity_ViewBinding(BindWeChatActivity target, View source) {
    this.target = target;

    target.mEtWeChatId = Utils.findRequiredViewAsType(source, R.id.et_bind_wechat_id, "field 'mEtWeChatId'", EditText.class);
    target.mTvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind_bind, "field 'mTvBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWeChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of passing
    // silently.
    this.target = null;

    target.mEtWeChatId = null;
    target.mTvBind = null;
  }
}
