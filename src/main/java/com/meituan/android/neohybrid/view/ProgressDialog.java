package com.meituan.android.neohybrid.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 收银台加载中的弹窗：居中一个转圈。
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
