package com.meituan.android.neohybrid.shark;

public class RequestListener {
}
