package com.sankuai.waimai.bussiness.order.base.adapter;

import android.view.View;

/** Hears a tap on one button of a row of buttons; the view's tag is its view holder. */
public interface OnFastFilterItemClickListener {
    void onItemClick(View view);
}
