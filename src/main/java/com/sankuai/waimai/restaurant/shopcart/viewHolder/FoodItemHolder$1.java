package com.sankuai.waimai.restaurant.shopcart.viewHolder;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 规格描述设置后：没有描述时收起描述行
 */
public final class FoodItemHolder$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FoodItemHolder holder;

    public FoodItemHolder$1(FoodItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        holder.descView.setVisibility(TextUtils.isEmpty(holder.descView.getText()) ? View.GONE : View.VISIBLE);
    }
}
