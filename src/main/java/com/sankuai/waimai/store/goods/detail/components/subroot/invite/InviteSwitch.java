/*
 * Holds a single public boolean flag, isOpen, with no logic.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.invite;

public final class InviteSwitch {
    public boolean isOpen;
}
