package com.meituan.android.yoda.data;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.VerifyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What a verification in progress keeps: the server's page data, the caller's listener and the
 * groups of verification types the page offers (one group is done at a time).
 */
public class DataEntry {
    public YodaResult result;
    public VerifyListener listener;
    public List<List<Integer>> typeGroups = new ArrayList<>();
}
