package com.meituan.android.pay.utils;

public class PayInfoStore {
}
