/*
 * Looks up the invitation code field and the confirm button in a root view and assigns them to the
 * activity's fields; unbind clears them again. Utils.findRequiredViewAsType throws when an ID is
 * missing from the layout or has a different view type, and names the field in the message.
 */
package com.lanvatra.xiongmaozhuan.ui.fillininvitationcode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

public class FillinInvitationCodeActivity_ViewBinding implements Unbinder {
  private FillinInvitationCodeActivity target;

  @UiThread
  public FillinInvitationCodeActivity_ViewBinding(FillinInvitationCodeActivity target) {
    // The decor view is used as the root, so both IDs must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillinInvitationCodeActivity_ViewBinding(FillinInvitationCodeActivity target, View source) {
    this.target = target;

    target.mEtFillIn = Utils.findRequiredViewAsType(source, R.id.et_fillin_invitation_code, "field 'mEtFillIn'", EditText.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_fillin_invitation_code_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillinInvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw "Bindings already cleared." instead
    // of running twice.
    this.target = null;

    target.mEtFillIn = null;
    target.mTvConfirm = null;
  }
}
