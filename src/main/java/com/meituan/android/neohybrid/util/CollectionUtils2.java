package com.meituan.android.neohybrid.util;

public class CollectionUtils2 {
}
