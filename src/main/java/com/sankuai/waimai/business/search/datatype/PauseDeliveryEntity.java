package com.sankuai.waimai.business.search.datatype;

import java.io.Serializable;

/**
 * A shop of the result that has paused delivery; the page reads none of its keys.
 */
public class PauseDeliveryEntity implements Serializable {
}
