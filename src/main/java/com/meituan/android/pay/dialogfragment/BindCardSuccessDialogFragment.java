package com.meituan.android.pay.dialogfragment;

import com.meituan.robust.ChangeQuickRedirect;

public class BindCardSuccessDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}
