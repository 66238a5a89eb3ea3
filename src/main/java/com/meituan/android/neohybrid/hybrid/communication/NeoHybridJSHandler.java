package com.meituan.android.neohybrid.hybrid.communication;

public class NeoHybridJSHandler {
}
