package com.meituan.android.barcodecashier.barcode;

public class BarCodePayCodeFragment {
}
