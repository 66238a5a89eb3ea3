package com.meituan.android.neohybrid.shark;

public class SharkRequestJSHandler {
}
