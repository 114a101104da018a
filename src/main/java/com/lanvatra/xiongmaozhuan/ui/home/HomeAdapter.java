/*
 * Binds each home list entry to a row of fragment_home_item: its image path goes through
 * ImageLoader, its type name into the title view, and its price into a formatted resource string.
 * The row layout is fixed in the constructor, and convert runs on each bind, including when a
 * recycled row is reused.
 */
package com.lanvatra.xiongmaozhuan.ui.home;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.HomeListBean;
import com.lanvatra.xiongmaozhuan.image.ImageLoader;
import com.lanvatra.xiongmaozhuan.util.StringUtils;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeListBean.ListBean, BaseViewHolder> {

    public HomeAdapter(@Nullable List<HomeListBean.ListBean> data) {
        super(R.layout.fragment_home_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.ListBean item) {
        ImageView ivImg = helper.getView(R.id.iv_home_item_img);
        TextView tvTitle = helper.getView(R.id.tv_home_item_title);
        TextView tvPrice = helper.getView(R.id.tv_home_item_price);

        ImageLoader.load(mContext, item.getPath(), ivImg);
        // An empty name or price clears that view, so a recycled row shows nothing of another type.
        if (StringUtils.notEmpty(item.getTypes_name())) {
            tvTitle.setText(item.getTypes_name());
        } else {
            tvTitle.setText("");
        }
        if (StringUtils.notEmpty(item.getPrice())) {
            // The raw price is passed as the format argument of home_item_price, so the string
            // resource decides any sign or wording around the number.
            tvPrice.setText(mContext.getString(R.string.home_item_price, item.getPrice()));
        } else {
            tvPrice.setText("");
        }
    }
}
