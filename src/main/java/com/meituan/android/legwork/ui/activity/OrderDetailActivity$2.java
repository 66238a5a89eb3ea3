/*
 * Gson type token capturing List<String>, which lets Gson deserialize a JSON array into a list of
 * strings.
 */
package com.meituan.android.legwork.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class OrderDetailActivity$2 extends TypeToken<List<String>> {
    public final /* synthetic */ OrderDetailActivity this$0;

    public OrderDetailActivity$2(OrderDetailActivity orderDetailActivity) {
        this.this$0 = orderDetailActivity;
    }
}
