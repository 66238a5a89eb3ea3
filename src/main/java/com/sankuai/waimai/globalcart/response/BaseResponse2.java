package com.sankuai.waimai.globalcart.response;

import java.io.Serializable;

/**
 * A section of the cross-shop cart page (delivery area, non-delivery area, recommendations) as the
 * server sends it; the item builder turns each kind into its rows.
 */
public class BaseResponse2 implements Serializable {
}
