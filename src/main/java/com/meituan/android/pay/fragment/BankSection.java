package com.meituan.android.pay.fragment;

public class BankSection {
}
