package com.meituan.android.pay.adapter;

public class BankListAdapter {
}
