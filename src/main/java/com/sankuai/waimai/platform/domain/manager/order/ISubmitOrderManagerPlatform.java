/*
 * Deprecated contract for a submit-order manager. It clears an order by id, keeps a token through
 * a getter and setter pair, and starts a shopping-cart pre-order. The pre-order runs either from
 * an activity alone or with cart foods, amount, source, mode, an earlier response and an
 * OrderCallback.
 */
package com.sankuai.waimai.platform.domain.manager.order;

import android.app.Activity;

import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.core.response.PreOrderResponse;

import java.util.List;

@Deprecated
public interface ISubmitOrderManagerPlatform {
    String SUBMIT_ORDER_MANAGER_IMPL = "IOrderSubmitService";

    void clearOrder(long id);

    String getToken();

    void setToken(String token);

    void shopCartPreOrder(Activity activity);

    void shopCartPreOrder(Activity activity, long id, OrderCallback orderCallback, List<OrderedFood> orderedFoods, double amount, OrderSourceHolder.OrderSourceType orderSourceType, int mode, PreOrderResponse preOrderResponse, String extra, int source);
}
