/*
 * Supplies the mine page's data: three network calls, each returning an Observable from the shared
 * ApiService for MinePresenter to run, and a menu list built locally. The menu depends on the
 * superior-info outcome that the presenter passes in.
 */
package com.lanvatra.xiongmaozhuan.ui.mine;

import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.bean.BindInfoBean;
import com.lanvatra.xiongmaozhuan.bean.MineBean;
import com.lanvatra.xiongmaozhuan.bean.MineItemBean;
import com.lanvatra.xiongmaozhuan.bean.SuperiorInfoBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;
import com.lanvatra.xiongmaozhuan.ui.aboutus.AboutUsActivity;
import com.lanvatra.xiongmaozhuan.ui.commonweb.CommonWebActivity;
import com.lanvatra.xiongmaozhuan.ui.fillininvitationcode.FillinInvitationCodeActivity;
import com.lanvatra.xiongmaozhuan.ui.incomebreakdown.IncomeBreakdownActivity;
import com.lanvatra.xiongmaozhuan.ui.settings.SettingsActivity;
import com.lanvatra.xiongmaozhuan.ui.superiorInfo.SuperiorInfoActivity;
import com.lanvatra.xiongmaozhuan.ui.withdraw.WithdrawActivity;
import com.lanvatra.xiongmaozhuan.ui.withdrawrecord.WithdrawRecordActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MineModel implements MineContract.IModel {

    @Override
    public Observable<BaseResponse<SuperiorInfoBean>> getSuperiorInfo() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .superiorInfo();
    }

    /**
     * The order is fixed: withdraw, income breakdown, withdraw record, the optional entry, about
     * us, contact us, settings. success=true with hasInfo=true adds the superior-info entry,
     * success=true with hasInfo=false adds fill-in invite code, and success=false adds neither,
     * giving 7 or 6 items.
     */
    @Override
    public List<MineItemBean> getItems(boolean success, boolean hasInfo) {
        List<MineItemBean> items = new ArrayList<>();
        items.add(new MineItemBean(R.drawable.mine_withdraw_immediately,
                R.string.mine_withdraw_immediately,
                WithdrawActivity.class));
        items.add(new MineItemBean(R.drawable.mine_income_breakdown,
                R.string.mine_income_breakdown,
                IncomeBreakdownActivity.class));
        items.add(new MineItemBean(R.drawable.mine_withdraw_record,
                R.string.mine_withdraw_record,
                WithdrawRecordActivity.class));
        if (success) {
            if (hasInfo) {
                // Both branches use the same icon; only the title and the target screen differ.
                items.add(new MineItemBean(R.drawable.mine_fill_in_invite_code,
                        R.string.mine_superior_info,
                        SuperiorInfoActivity.class));
            } else {
                items.add(new MineItemBean(R.drawable.mine_fill_in_invite_code,
                        R.string.mine_fill_in_invite_code,
                        FillinInvitationCodeActivity.class));
            }
        }
        items.add(new MineItemBean(R.drawable.mine_about_us,
                R.string.mine_about_us,
                AboutUsActivity.class));
        // CommonWebActivity marks the contact-us entry, and MineFragment's click handler
        // intercepts it to pass a title and a page address.
        items.add(new MineItemBean(R.drawable.mine_contact_us,
                R.string.mine_contact_us,
                CommonWebActivity.class));
        items.add(new MineItemBean(R.drawable.mine_settings,
                R.string.mine_settings,
                false,
                SettingsActivity.class));
        return items;
    }

    @Override
    public Observable<BaseResponse<MineBean>> getUserInfo() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .mine(15);
    }

    @Override
    public Observable<BaseResponse<BindInfoBean>> getBindInfo() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .bindInfo();
    }
}
