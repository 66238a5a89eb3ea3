package com.meituan.android.payaccount.balance.bean;

public class WithdrawVerifySmsPageConfig {
}
