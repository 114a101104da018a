/*
 * Shows the details of the member who invited this one. initData sets the title, shows loading and
 * asks the presenter once. onGetSuperiorInfo hides loading and, on success, fills the info block
 * from the bean or shows the empty text when the bean is null. A missing phone or invite code is
 * replaced by the superior_info_none string inside its formatted line.
 */
package com.lanvatra.xiongmaozhuan.ui.superiorInfo;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseMvpActivity;
import com.lanvatra.xiongmaozhuan.bean.SuperiorInfoBean;
import com.lanvatra.xiongmaozhuan.image.ImageLoader;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.util.ViewUtils;

/**
 * 上级信息：avatar, name, phone and invite code of the member who invited this one.
 */
public class SuperiorInfoActivity extends BaseMvpActivity<SuperiorInfoPresenter, SuperiorInfoModel> implements SuperiorInfoContract.IView {

    @BindView(R.id.ll_superior_info)
    LinearLayout mLlInfo;
    @BindView(R.id.iv_superior_info_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_superior_info_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_superior_info_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_superior_info_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_superior_info_empty)
    TextView mTvEmpty;

    @Override
    public boolean isStatusBarLightMode() {
        // The light status bar is used only from API 23, the first level where the platform draws
        // dark status bar icons.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_superior_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.superior_info_title);
        // Without a presenter nothing is requested and no loading is shown, so the screen keeps
        // the visibility its layout gives it.
        if (mPresenter == null) {
            return;
        }
        // Loading is shown before the request; onGetSuperiorInfo hides it whether the request
        // succeeded or failed.
        showLoading();
        mPresenter.getSuperiorInfo();
    }

    @Override
    public void onGetSuperiorInfo(SuperiorInfoBean bean, boolean success) {
        hideLoading();
        // On failure the error has been shown already and the screen stays as it is.
        if (!success) {
            return;
        }
        // The info block shows only when there is a superior, the empty text otherwise.
        ViewUtils.setIsVisible(mLlInfo, bean != null);
        // Both views are set on every success, so a later call can switch the screen between the
        // info block and the empty text either way.
        ViewUtils.setIsVisible(mTvEmpty, bean == null);
        if (bean == null) {
            return;
        }
        ImageLoader.load(mContext, bean.getHead_imgurl(), mIvAvatar);
        // The WeChat nickname first, the real name when there is none.
        mTvNickname.setText(StringUtils.notEmpty(bean.getNickname()) ? bean.getNickname() : bean.getReal_name());
        // The phone line is a format string whose one argument is either the number or the none
        // text, so a null or empty mobile never shows a blank.
        mTvPhone.setText(getString(R.string.superior_info_phone, StringUtils.notEmpty(bean.getMobile())
                ? bean.getMobile()
                : getString(R.string.superior_info_none)));
        // The invite code uses the same fallback: the none text when the code is null or empty.
        mTvInviteCode.setText(getString(R.string.superior_info_invite_code, StringUtils.notEmpty(bean.getInvite_code())
                ? bean.getInvite_code()
                : getString(R.string.superior_info_none)));
    }
}
