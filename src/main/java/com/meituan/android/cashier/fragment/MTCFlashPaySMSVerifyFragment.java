package com.meituan.android.cashier.fragment;

public class MTCFlashPaySMSVerifyFragment {
}
