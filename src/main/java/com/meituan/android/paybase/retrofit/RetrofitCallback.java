package com.meituan.android.paybase.retrofit;

public interface RetrofitCallback {
}
