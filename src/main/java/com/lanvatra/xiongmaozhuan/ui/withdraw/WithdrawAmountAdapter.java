/*
 * Renders each withdrawal amount as one cell whose look follows the item's selected flag. It only
 * reports taps on the amount text; WithdrawActivity's child-click listener changes the flags and
 * calls notifyDataSetChanged, after which convert redraws every cell. The list passed to the
 * constructor is the activity's own list.
 */
package com.lanvatra.xiongmaozhuan.ui.withdraw;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.WithdrawBean;
import com.lanvatra.xiongmaozhuan.util.SizeUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;

import java.util.List;

public class WithdrawAmountAdapter extends BaseQuickAdapter<WithdrawBean.ListBean, BaseViewHolder> {
    public WithdrawAmountAdapter(@Nullable List<WithdrawBean.ListBean> data) {
        super(R.layout.activity_withdraw_amount_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawBean.ListBean item) {
        TextView tvItem = holder.getView(R.id.tv_withdraw_amount_item);

        // Registers the text view so that taps reach the OnItemChildClickListener rather than an
        // item click.
        holder.addOnClickListener(R.id.tv_withdraw_amount_item);

        // 设置itemView中数字的字体
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/BEBAS.ttf");
        // The font is loaded from assets again on every bind of a cell.
        tvItem.setTypeface(typeface);

        tvItem.setBackgroundResource(item.isSelected() ? R.drawable.shape_withdraw_amount_selected : R.drawable.shape_withdraw_amount_unselected);
        tvItem.setTextColor(ContextCompat.getColor(mContext, item.isSelected() ? R.color.white : R.color.color_ff3d00));

        // A blank price shows as "0". As with the balance, the last character is drawn at 13sp and
        // the rest at 20sp; a 4-character text gets 20sp on indices 0 to 2 and 13sp on index 3.
        String text = mContext.getString(R.string.withdraw_amount_item, (StringUtils.notEmpty(item.getPrice()) ? item.getPrice() : String.valueOf(0)));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(20)), 0, text.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(13)), text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvItem.setText(spannableString);
    }
}
