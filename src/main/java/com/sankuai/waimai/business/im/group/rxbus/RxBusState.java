/*
 * Mutable holder for one public boolean flag, with no logic.
 */
package com.sankuai.waimai.business.im.group.rxbus;

public final class RxBusState {
    public boolean enabled;
}
