package com.meituan.android.legwork.mvp.model;

import com.meituan.robust.ChangeQuickRedirect;

// SourcePositionPresenter's model; it holds only a Robust patch redirect.
public final class SourcePositionModel {
    /**
     * Public, static and non-final, so code outside this class can assign it.
     */
    public static ChangeQuickRedirect redirect;
}
