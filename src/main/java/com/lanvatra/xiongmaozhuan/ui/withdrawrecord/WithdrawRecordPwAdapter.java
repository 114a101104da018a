/*
 * Shows the status filter options in the popup list as one text row each, with a divider line
 * whose visibility comes from the option's own flag. The activity that creates this adapter
 * handles item clicks.
 */
package com.lanvatra.xiongmaozhuan.ui.withdrawrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.WithdrawRecordPwBean;
import com.lanvatra.xiongmaozhuan.util.ViewUtils;

import java.util.List;

public class WithdrawRecordPwAdapter extends BaseQuickAdapter<WithdrawRecordPwBean, BaseViewHolder> {

    public WithdrawRecordPwAdapter(@Nullable List<WithdrawRecordPwBean> data) {
        super(R.layout.activity_withdraw_record_pw_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordPwBean item) {
        TextView tvText = helper.getView(R.id.tv_withdraw_record_pw_item_text);
        View line = helper.getView(R.id.view_withdraw_record_pw_item_line);
        tvText.setText(item.getText());
        ViewUtils.setIsVisible(line, item.isDividerVisible());
    }

}
