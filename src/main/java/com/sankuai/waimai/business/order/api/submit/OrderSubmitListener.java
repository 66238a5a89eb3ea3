package com.sankuai.waimai.business.order.api.submit;

import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;

/**
 * Told when an order starts and ends being submitted, and of new order statuses by order id.
 */
public interface OrderSubmitListener {
    void onSubmitStart();

    void onSubmitEnd();

    void onStatusUpdate(@NonNull LongSparseArray<Integer> statuses);
}
