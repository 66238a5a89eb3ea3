package com.meituan.android.legwork.ui.dialog;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;

/**
 * 余额支付弹窗：返回键记一次点击并关闭弹窗
 */
public class BalancePayFragment extends BaseDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setOnKeyListener(BalancePayBackKeyListener.create(this));
        }
    }

    public void handleBackKey(String bid) {
        StatisticsReporter.reportClick(this, bid, "", null);
    }

    public void closeDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
