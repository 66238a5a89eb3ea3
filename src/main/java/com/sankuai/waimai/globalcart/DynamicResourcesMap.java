/*
 * Registers two named drawables, each with one xhdpi ResourceItem, in a static map that
 * getResourceMap returns to callers of the provider interface.
 */
package com.sankuai.waimai.globalcart;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.dyres.DynamicResourceMapProvider;
import com.sankuai.waimai.dyres.ResourceItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class DynamicResourcesMap implements DynamicResourceMapProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One map shared by all instances; getResourceMap returns this same object, so changes made
     * through the returned reference are seen everywhere.
     */
    public final static HashMap<String, List<ResourceItem>> resMap =
            new HashMap<String, List<ResourceItem>>();

    static {
        // Arrays.asList gives a fixed-size list, so entries cannot be added to or removed from a
        // key's list, though the map itself can still change.
        resMap.put("wm_globalcart_ic_no_address", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 400, 300,
                        "fa77e1fd50cfeca3d452dbaaa773e37718887.png", 320)
        ));
        resMap.put("wm_globalcart_empty", Arrays.asList(
                new ResourceItem("drawable-xhdpi", 260, 190,
                        "d971c4260aa2d34d3f0a2cf9156c977825739.png", 320)
        ));
    }

    @Override
    public final HashMap<String, List<ResourceItem>> getResourceMap() {
        return resMap;
    }
}
