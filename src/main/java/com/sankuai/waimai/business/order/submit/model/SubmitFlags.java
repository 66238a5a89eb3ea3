/*
 * Holds a count and an enabled flag as plain mutable fields.
 */
package com.sankuai.waimai.business.order.submit.model;

public final class SubmitFlags {
    public int count;
    public boolean enabled;
}
