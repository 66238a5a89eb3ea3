package com.meituan.android.pay.model;

public class BankCardListChooseType {
}
