/*
 * Gson type token for ArrayList<String>. Subclassing TypeToken keeps the generic argument readable
 * at runtime for deserialization.
 */
package com.meituan.android.legwork.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class OrderDetailActivity$3 extends TypeToken<ArrayList<String>> {
    public final /* synthetic */ OrderDetailActivity this$0;

    public OrderDetailActivity$3(OrderDetailActivity orderDetailActivity) {
        this.this$0 = orderDetailActivity;
    }
}
