/*
 * Gson type token that keeps the ArrayList<String> element type at runtime, so JSON can be parsed
 * into a list of strings.
 */
package com.meituan.android.legwork.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class OrderDetailActivity$19 extends TypeToken<ArrayList<String>> {
    public final /* synthetic */ OrderDetailActivity this$0;

    public OrderDetailActivity$19(OrderDetailActivity orderDetailActivity) {
        this.this$0 = orderDetailActivity;
    }
}
