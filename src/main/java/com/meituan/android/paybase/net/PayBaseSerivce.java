package com.meituan.android.paybase.net;

public class PayBaseSerivce {
}
