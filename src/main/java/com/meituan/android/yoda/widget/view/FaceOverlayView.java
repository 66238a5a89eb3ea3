package com.meituan.android.yoda.widget.view;

import com.meituan.robust.ChangeQuickRedirect;

public class FaceOverlayView {
    public static ChangeQuickRedirect changeQuickRedirect;
}
