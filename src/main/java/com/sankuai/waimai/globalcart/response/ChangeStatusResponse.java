package com.sankuai.waimai.globalcart.response;

import java.io.Serializable;

/**
 * The answer of v6/globalcart/changestatus; the page reloads the cart after it.
 */
public class ChangeStatusResponse implements Serializable {
}
