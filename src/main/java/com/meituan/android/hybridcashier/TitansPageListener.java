package com.meituan.android.hybridcashier;

import com.meituan.robust.ChangeQuickRedirect;

public class TitansPageListener {
    public static ChangeQuickRedirect patchRedirect;
}
