package com.meituan.android.yoda.data;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.VerifyListener;

/**
 * What a verification in progress keeps: the server's page data and the caller's listener.
 */
public class DataEntry {
    public YodaResult result;
    public VerifyListener listener;
}
