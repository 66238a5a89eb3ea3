/*
 * Final class with no members, holding no state or behaviour.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.actionbar;

public final class ActionBarUtils {
}
