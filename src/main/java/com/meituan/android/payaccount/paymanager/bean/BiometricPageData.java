package com.meituan.android.payaccount.paymanager.bean;

public class BiometricPageData {
}
