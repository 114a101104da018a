/*
 * Binds three views of ArticleListActivity's layout into its fields and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * looks up each view by id and type. If a view is missing, the lookup fails and its error names
 * the quoted field. Each binding allows one unbind.
 */
package com.lanvatra.xiongmaozhuan.ui.articlelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xiongmaozhuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleListActivity_ViewBinding implements Unbinder {
  private ArticleListActivity target;

  @UiThread
  public ArticleListActivity_ViewBinding(ArticleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleListActivity_ViewBinding(ArticleListActivity target, View source) {
    this.target = target;

    target.mTvLinks = Utils.findRequiredViewAsType(source, R.id.tv_article_list_links, "field 'mTvLinks'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_article_list, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_article_list, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.mTvLinks = null;
    target.mSrl = null;
    target.mRv = null;
  }
}
