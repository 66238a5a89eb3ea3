package com.meituan.android.barcodecashier.barcode.entity;

public class PayInfo {
}
