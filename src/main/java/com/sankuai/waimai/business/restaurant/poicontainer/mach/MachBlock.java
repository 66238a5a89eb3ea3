package com.sankuai.waimai.business.restaurant.poicontainer.mach;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;

/**
 * The Mach card a paged block may show above its tabs. rootView is the card's view; while it is
 * missing or GONE the card takes no room (ScrollContainerBlock leaves it out of the collapsed
 * header height).
 */
public class MachBlock extends BaseBlock {
    public static ChangeQuickRedirect patchRedirect;
    public View rootView;
}
