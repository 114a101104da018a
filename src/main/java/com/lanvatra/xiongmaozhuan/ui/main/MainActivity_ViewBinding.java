/*
 * ButterKnife view binding for MainActivity: it looks up the radio group and its three buttons by
 * id and assigns them to the activity's fields. unbind clears those fields and the stored target,
 * and can only run once.
 */
package com.lanvatra.xiongmaozhuan.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the views can be found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type; the quoted field name
    // appears in that error.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_main_home, "field 'mRbHome'", RadioButton.class);
    target.mRbRecruit = Utils.findRequiredViewAsType(source, R.id.rb_main_recruit, "field 'mRbRecruit'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_main_mine, "field 'mRbMine'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mRbHome = null;
    target.mRbRecruit = null;
    target.mRbMine = null;
  }
}
