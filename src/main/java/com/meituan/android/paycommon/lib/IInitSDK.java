package com.meituan.android.paycommon.lib;

import android.content.Context;

/** A pay module's set-up, run once when the app starts. */
public interface IInitSDK {
    void init(Context context);
}
