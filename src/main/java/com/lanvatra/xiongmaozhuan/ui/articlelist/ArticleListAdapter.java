/*
 * Fills each article row with BaseQuickAdapter, which inflates the item layout and calls convert
 * once per row with that row's bean.
 */
package com.lanvatra.xiongmaozhuan.ui.articlelist;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.ArticleListBean;
import com.lanvatra.xiongmaozhuan.image.ImageLoader;

import java.util.List;

/**
 * One article per row: image, title and the two share buttons, which are reported as child clicks.
 */
public class ArticleListAdapter extends BaseQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {

    public ArticleListAdapter(@Nullable List<ArticleListBean.ListBean> data) {
        super(R.layout.activity_article_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean.ListBean item) {
        ImageView ivImg = helper.getView(R.id.iv_article_list_item_img);
        TextView tvTitle = helper.getView(R.id.tv_article_list_item_title);

        // The row image is loaded from the bean's path through the app's ImageLoader, using the
        // adapter's own context.
        ImageLoader.load(mContext, item.getPath(), ivImg);
        tvTitle.setText(item.getTitle());

        // The share buttons are rebound on every convert, so recycled rows keep reporting both as
        // child clicks.
        helper.addOnClickListener(R.id.tv_article_list_item_share_friends, R.id.tv_article_list_item_share_moments);
    }
}
