package com.meituan.android.yoda.model.behavior;

import com.meituan.robust.ChangeQuickRedirect;

public class BehaviorTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
}
