/*
 * Renders the rows of the "Mine" list with BaseQuickAdapter: each MineItemBean supplies an icon
 * resource, a title string resource and whether the row's divider line shows.
 */
package com.lanvatra.xiongmaozhuan.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.MineItemBean;
import com.lanvatra.xiongmaozhuan.util.ViewUtils;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {

    public MineAdapter(@Nullable List<MineItemBean> data) {
        // Every row uses the same item layout; the list passed in may be null.
        super(R.layout.fragment_mine_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemBean item) {
        ImageView ivMineItemImg = helper.getView(R.id.iv_mine_item_img);
        TextView tvMineItemTitle = helper.getView(R.id.tv_mine_item_title);
        View line = helper.getView(R.id.view_mine_item_line);
        ivMineItemImg.setImageResource(item.getImageResId());
        // The title is a string resource id, so the text is looked up from resources, not taken as
        // literal text.
        tvMineItemTitle.setText(item.getTitleResId());
        // The divider's visibility comes from the item itself, so the list data decides where rows
        // are separated.
        ViewUtils.setIsVisible(line, item.isDividerVisible());
    }
}
