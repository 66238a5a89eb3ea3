package com.meituan.android.paybase.retrofit;

public class RetrofitClient {
}
