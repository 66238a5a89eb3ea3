package com.sankuai.waimai.mach.recycler;

/**
 * The Mach cards that one list page holds. The Mach renderer itself is not in this build (see the
 * README), so a page's list holds no rendered cards.
 */
public class MachRecyclerData {
}
