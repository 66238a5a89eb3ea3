package com.sankuai.waimai.globalcart.response;

import java.io.Serializable;

/**
 * The answer of v7/globalcart/delete; the page reloads the cart after it.
 */
public class CartDeleteResponse implements Serializable {
}
