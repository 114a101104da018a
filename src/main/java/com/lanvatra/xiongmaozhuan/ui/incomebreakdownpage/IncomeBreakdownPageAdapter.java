/*
 * Binds each income-breakdown row: title, description and transaction time go into their text
 * views, and the amount is formatted through a string resource and drawn in two styles. Empty
 * fields are written as empty strings instead of being skipped. BaseQuickAdapter reuses row views,
 * so a skipped field would keep the previous row's text.
 */
package com.lanvatra.xiongmaozhuan.ui.incomebreakdownpage;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.IncomeBreakdownPageBean;
import com.lanvatra.xiongmaozhuan.util.SizeUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;

import java.util.List;

public class IncomeBreakdownPageAdapter extends BaseQuickAdapter<IncomeBreakdownPageBean.ListBean, BaseViewHolder> {
    public IncomeBreakdownPageAdapter(@Nullable List<IncomeBreakdownPageBean.ListBean> data) {
        // Every row inflates the same item layout. The fragment passes its own mDatas as the
        // backing list, so changes it makes to that list are what the adapter displays.
        super(R.layout.fragment_income_breakdown_page_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeBreakdownPageBean.ListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_income_breakdown_page_item_title);
        TextView tvSubtitle = helper.getView(R.id.tv_income_breakdown_page_item_subtitle);
        TextView tvAmount = helper.getView(R.id.tv_income_breakdown_page_item_amount);
        TextView tvOccurTime = helper.getView(R.id.tv_income_breakdown_page_item_time);

        if (StringUtils.notEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }
        if (StringUtils.notEmpty(item.getDescription())) {
            tvSubtitle.setText(item.getDescription());
        } else {
            tvSubtitle.setText("");
        }
        // A missing amount is shown as "0", so the format string never receives an empty value.
        String text = mContext.getString(
                R.string.income_breakdown_item_amount,
                StringUtils.notEmpty(item.getAmount()) ? item.getAmount() : "0"
        );
        SpannableString ss = new SpannableString(text);
        // Everything but the last character is 17sp bold, and the last character is 12sp normal
        // weight. For a 6-character string, indexes 0–4 get the large bold spans and index 5 gets
        // the small ones. AbsoluteSizeSpan takes pixels here, hence the SizeUtils.sp2px
        // conversion.
        ss.setSpan(
                new AbsoluteSizeSpan(SizeUtils.sp2px(17)),
                0, text.length() - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        ss.setSpan(
                new StyleSpan(Typeface.BOLD),
                0, text.length() - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        ss.setSpan(
                new AbsoluteSizeSpan(SizeUtils.sp2px(12)),
                text.length() - 1, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(
                new StyleSpan(Typeface.NORMAL),
                text.length() - 1, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        tvAmount.setText(ss);
        if(StringUtils.notEmpty(item.getTrans_time()))
            tvOccurTime.setText(item.getTrans_time());
        else
            tvOccurTime.setText("");
    }
}
