package com.meituan.android.yoda.network.shark;

public interface a {
}
