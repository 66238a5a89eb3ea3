package com.meituan.android.neohybrid.shark;

public interface a {
}
