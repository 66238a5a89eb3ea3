package com.sankuai.waimai.bussiness.order.crossconfirm;

import android.content.Context;

import com.meituan.android.cube.pga.action.Action;
import com.meituan.android.cube.pga.type.BlockContext;

/**
 * The page of the multi-shop checkout as its blocks see it: the channels between the page and its
 * blocks.
 */
public class CrossConfirmHost implements BlockContext {
    /** The page has new preview data (true) for the blocks to show. */
    public final Action<Boolean> refreshAction = new Action<>();
    /** The privacy protection was switched on (true) or off. */
    public final Action<Boolean> privacyAction = new Action<>();
    /** The pay type the user chose (1 offline, 2 online); the pay-mode block supplies it. */
    public final Action<Integer> payTypeAction = new Action<>();

    private final Context context;

    public CrossConfirmHost(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
