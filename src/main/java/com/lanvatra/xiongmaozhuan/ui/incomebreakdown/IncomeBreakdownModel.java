package com.lanvatra.xiongmaozhuan.ui.incomebreakdown;

/**
 * 收益明细
 */
public class IncomeBreakdownModel implements IncomeBreakdownContract.IModel {
}
