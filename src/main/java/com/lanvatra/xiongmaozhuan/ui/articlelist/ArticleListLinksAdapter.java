/*
 * Shows a list of plain strings as rows of the links dialog, one row per string, using a single
 * item layout.
 */
package com.lanvatra.xiongmaozhuan.ui.articlelist;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xiongmaozhuan.R;

import java.util.List;

public class ArticleListLinksAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ArticleListLinksAdapter(@Nullable List<String> data) {
        super(R.layout.dialog_article_list_links_item, data);
    }

    /**
     * Puts the string into the row's only text view exactly as given, with no trimming or
     * formatting.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTitle = helper.getView(R.id.tv_article_list_links_item);

        tvTitle.setText(item);
    }
}
