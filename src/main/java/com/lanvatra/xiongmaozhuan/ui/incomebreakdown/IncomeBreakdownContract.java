/*
 * Declares empty view, presenter and model roles for the income breakdown screen, so it relies
 * only on the base MVP types.
 */
package com.lanvatra.xiongmaozhuan.ui.incomebreakdown;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;

/**
 * 收益明细
 */
public interface IncomeBreakdownContract {

    interface IView extends IBaseView {
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
    }

    interface IModel extends IBaseModel {
    }
}
