package com.meituan.android.payaccount.deductpay;

public class DeductListAdapter {
}
