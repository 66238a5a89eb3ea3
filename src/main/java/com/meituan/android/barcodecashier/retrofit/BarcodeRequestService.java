package com.meituan.android.barcodecashier.retrofit;

public class BarcodeRequestService {
}
