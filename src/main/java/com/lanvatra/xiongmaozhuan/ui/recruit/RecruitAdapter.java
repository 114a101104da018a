/*
 * Fills each friend row of the recruit list from a RecruitFriendsBean.ListBean: avatar, name,
 * level, contribution amount and the WeChat and phone lines. Whether the contact block is shown
 * comes from a flag kept on each bean. Clicks on the expand arrow and the two contact icons are
 * only registered here. The listener set on the adapter handles them, so any change to the
 * expanded state happens outside this class.
 */
package com.lanvatra.xiongmaozhuan.ui.recruit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.RecruitFriendsBean;
import com.lanvatra.xiongmaozhuan.image.ImageLoader;
import com.lanvatra.xiongmaozhuan.util.StringUtils;

import java.util.List;

/**
 * @Description: 徒弟卷列表适配器
 */
public class RecruitAdapter extends BaseQuickAdapter<RecruitFriendsBean.ListBean, BaseViewHolder> {

    private List<RecruitFriendsBean.ListBean> mDatas;

    public RecruitAdapter(@Nullable List<RecruitFriendsBean.ListBean> data) {
        // The row layout must contain every view id that convert looks up, or getView returns null
        // and the setters below fail.
        super(R.layout.fragment_recruit_item, data);
        mDatas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitFriendsBean.ListBean bean) {
        ImageView ivHead = helper.getView(R.id.iv_recruit_item_avatar);
        TextView tvNickName = helper.getView(R.id.tv_recruit_item_nickname);
        TextView tvLevel = helper.getView(R.id.tv_recruit_item_friend_level);
        TextView tvNumber = helper.getView(R.id.tv_recruit_item_tribute_amount);
        ImageView ivContactVisibleState = helper.getView(R.id.iv_recruit_item_expand);
        RelativeLayout rlContactInformation = helper.getView(R.id.rl_recruit_item_contact_information);
        TextView tvWechatAccount = helper.getView(R.id.tv_recruit_item_wechat);
        TextView tvPhoneNumber = helper.getView(R.id.tv_recruit_item_phone);
        // These three ids go to the adapter's item-child click listener. Since convert only reads
        // isContactInformationVisible, a tap on the arrow has an effect only if that listener
        // flips the flag on the bean and rebinds the row.
        helper.addOnClickListener(R.id.iv_recruit_item_expand, R.id.iv_recruit_item_wechat, R.id.iv_recruit_item_phone);

        /* 头像 */
        ImageLoader.load(mContext, bean.getHead_imgurl(), ivHead);
        /* 昵称 */
        if (StringUtils.notEmpty(bean.getNickname())) {
            // The nickname takes precedence; the real name is shown only when the nickname is
            // empty, and a recycled row with neither shows no name.
            tvNickName.setText(bean.getNickname());
        } else if (StringUtils.notEmpty(bean.getReal_name())) {
            tvNickName.setText(bean.getReal_name());
        } else {
            tvNickName.setText("");
        }
        /* 好友等级 */
        tvLevel.setText(bean.getTrans_member_name());
        /* 贡献金额 */
        tvNumber.setText(StringUtils.notEmpty(bean.getAmount()) ? bean.getAmount() : String.valueOf(0));
        /* 联系方式 - 是否展开 */
        ivContactVisibleState.setImageResource(bean.isContactInformationVisible() ? R.drawable.recruit_item_arrow_top : R.drawable.recruit_item_arrow_bottom);
        // The arrow icon and the block visibility are both set on every bind, so a recycled row
        // never keeps the previous bean's state. For example, a flag of false gives the bottom
        // arrow and GONE.
        rlContactInformation.setVisibility(bean.isContactInformationVisible() ? View.VISIBLE : View.GONE);
        /* 微信号 */
        tvWechatAccount.setText(StringUtils.notEmpty(bean.getAccount()) ? mContext.getString(R.string.recruit_item_wechat, bean.getAccount()) : mContext.getString(R.string.recruit_item_wechat_unbind));
        /* 手机号码 */
        tvPhoneNumber.setText(StringUtils.notEmpty(bean.getMobile()) ? mContext.getString(R.string.recruit_item_phone, bean.getMobile()) : mContext.getString(R.string.recruit_item_phone_unbind));
    }

}
