package com.meituan.android.ocr;

public class PayBaseCameraFragment {
}
