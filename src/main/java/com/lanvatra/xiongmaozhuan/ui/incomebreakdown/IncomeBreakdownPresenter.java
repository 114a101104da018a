package com.lanvatra.xiongmaozhuan.ui.incomebreakdown;

/**
 * 收入明细
 */
public class IncomeBreakdownPresenter extends IncomeBreakdownContract.AbstractPresenter {

}
