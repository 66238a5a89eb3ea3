package com.sankuai.waimai.mach.recycler;

/**
 * A list page's helper for pre-rendering its Mach cards off the main thread. The Mach renderer is
 * not in this build (see the README): pre-renders through it give no card.
 */
public class MachRecyclerHelper {
}
