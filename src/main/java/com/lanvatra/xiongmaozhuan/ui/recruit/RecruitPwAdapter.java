/*
 * Binds a list of RecruitPwBean items to rows of the fragment_recruit_pw_item layout. Each row
 * shows the item's text and a divider line whose visibility comes from the item's own flag.
 */
package com.lanvatra.xiongmaozhuan.ui.recruit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.RecruitPwBean;
import com.lanvatra.xiongmaozhuan.util.ViewUtils;

import java.util.List;

public class RecruitPwAdapter extends BaseQuickAdapter<RecruitPwBean,BaseViewHolder> {

    public RecruitPwAdapter( @Nullable List<RecruitPwBean> data) {
        super(R.layout.fragment_recruit_pw_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitPwBean item) {
        TextView tvRecruitPwItemText = helper.getView(R.id.tv_recruit_pw_item_text);
        View viewRecruitPwItemLine = helper.getView(R.id.view_recruit_pw_item_line);
        tvRecruitPwItemText.setText(item.getText());
        ViewUtils.setIsVisible(viewRecruitPwItemLine, item.isDividerVisible());
    }
}
