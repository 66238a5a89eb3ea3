package com.meituan.android.payaccount.deductpay.bean;

public class DeductDetailInfo {
}
