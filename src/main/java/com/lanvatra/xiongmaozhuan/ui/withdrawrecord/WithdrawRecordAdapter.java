/*
 * Fills one withdrawal record row with a title, a coloured status, an amount whose last character
 * is styled smaller, a reason line and a time. The row layout is fixed in the constructor, and
 * convert runs for each item that is bound.
 */
package com.lanvatra.xiongmaozhuan.ui.withdrawrecord;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.WithdrawRecordBean;
import com.lanvatra.xiongmaozhuan.util.SizeUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.ListBean, BaseViewHolder> {

    public WithdrawRecordAdapter(@Nullable List<WithdrawRecordBean.ListBean> data) {
        super(R.layout.activity_withdraw_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordBean.ListBean item) {
        // Title and time are set only when the record has a value, and status only for codes 1 to 5,
        // so otherwise a recycled view keeps what it showed before. The subtitle is always the
        // record's own reason, empty when it has none.
        TextView tvTitle = helper.getView(R.id.tv_withdraw_record_item_title);
        TextView tvStatus = helper.getView(R.id.tv_withdraw_record_item_status);
        TextView tvSubtitle = helper.getView(R.id.tv_withdraw_record_item_subtitle);
        TextView tvAmount = helper.getView(R.id.tv_withdraw_record_item_amount);
        TextView tvTime = helper.getView(R.id.tv_withdraw_record_item_time);

        // 标题
        if (StringUtils.notEmpty(item.getType_name())) {
            tvTitle.setText(item.getType_name());
        } else {
            tvTitle.setText("");
        }

        // 状态
        if (item.getStatus() == 1 || item.getStatus() == 3) {
            tvStatus.setText(mContext.getString(R.string.withdraw_record_item_status_underreview));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5722));
        }
        if (item.getStatus() == 2 || item.getStatus() == 4) {
            tvStatus.setText(mContext.getString(R.string.withdraw_record_item_status_failure));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_e53935));
        }
        if (item.getStatus() == 5) {
            tvStatus.setText(mContext.getString(R.string.withdraw_record_item_status_success));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_448aff));
        }

        // 金额
        String amount = mContext.getString(R.string.withdraw_record_item_amount, StringUtils.notEmpty(item.getAmount()) ? item.getAmount() : String.valueOf(0));
        SpannableString spannableString = new SpannableString(amount);
        // Span ends are exclusive, so amount.length() - 1 ends the large bold part just before the
        // last character.
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(17)), 0, amount.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, amount.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(12)), amount.length() - 1, amount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), amount.length() - 1, amount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvAmount.setText(spannableString);

        // 副标题
        if (StringUtils.notEmpty(item.getReason())) {
            // One exact reason text is replaced by a fixed message; any other reason is shown as
            // received.
            tvSubtitle.setText(TextUtils.equals(item.getReason(), "余额不足") ? "提现异常，请联系客服或稍后再试" : item.getReason());
        } else {
            tvSubtitle.setText("");
        }

        // 时间
        if (StringUtils.notEmpty(item.getCreated_at())) {
            tvTime.setText(item.getCreated_at());
        } else {
            tvTime.setText("");
        }

    }

}
