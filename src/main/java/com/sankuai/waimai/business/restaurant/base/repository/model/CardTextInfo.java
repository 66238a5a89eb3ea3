/*
 * Serializable holder pairing a numeric code with title and subtitle text.
 */
package com.sankuai.waimai.business.restaurant.base.repository.model;

import java.io.Serializable;

public final class CardTextInfo implements Serializable {

    public int code;

    public String title;

    public String subtitle;

}
