package com.meituan.android.payaccount.retrofit;

public class PayAccountRetrofitService {
}
