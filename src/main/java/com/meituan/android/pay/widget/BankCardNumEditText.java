package com.meituan.android.pay.widget;

public class BankCardNumEditText {
}
