package com.meituan.android.neohybrid.hybrid.communication;

public interface HybridCommunication {
}
