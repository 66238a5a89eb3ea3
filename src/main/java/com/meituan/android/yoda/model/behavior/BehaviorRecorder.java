package com.meituan.android.yoda.model.behavior;

import com.meituan.robust.ChangeQuickRedirect;

public class BehaviorRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
