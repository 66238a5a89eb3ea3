/*
 * Picks which poi list item controller to build from the list-style A/B group returned by
 * PageAbTest.getListNewStyleExp(), and reports whether that group falls in the letter ranges that
 * get the new item styles. createController maps pairs of single-letter groups to either a
 * KingKongPoiViewHolder with an int argument or a ProductListController with a layout type, and
 * falls back to the plain PoiListItemHolder. The two predicates re-read the same group and test it
 * against G–L and C–L, which line up with those branches.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.business.page.common.list.PoiListItemHolder;
import com.sankuai.waimai.business.page.common.list.PoiListTagFactory;
import com.sankuai.waimai.platform.base.BaseController;

import java.util.regex.Pattern;

public final class ControllerFactory {
    /**
     * Shared patch hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static BaseController createController(final Context context, final PoiListTagFactory poiListTagFactory, final RecyclerView.RecycledViewPool recycledViewPool) {
        Object[] arrayOfObject = {context, poiListTagFactory, recycledViewPool};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports that the redirect handles this call, its dispatched controller
        // is returned and the selection below is skipped.
        if (PatchProxy.isSupport(arrayOfObject, null, changeQuickRedirect, true, "6a0bc9c00e24a1d135df2e35393dffb7", 4611686018427387904L)) {
            return (BaseController) PatchProxy.accessDispatch(arrayOfObject, null, changeQuickRedirect, true, "6a0bc9c00e24a1d135df2e35393dffb7");
        }
        String experimentGroup = PageAbTest.getListNewStyleExp();
        // Groups come in pairs with the same outcome; for example "H" builds a
        // KingKongPoiViewHolder with 2 and "E" a ProductListController with layout type 0. Any
        // other value, including the empty string, falls through to the plain holder after the
        // switch.
        switch (experimentGroup) {
            case "K":
            case "L":
                return new KingKongPoiViewHolder(context, poiListTagFactory, recycledViewPool, 4);

            case "I":
            case "J":
                return new KingKongPoiViewHolder(context, poiListTagFactory, recycledViewPool, 3);

            case "G":
            case "H":
                return new KingKongPoiViewHolder(context, poiListTagFactory, recycledViewPool, 2);

            case "E":
            case "F":
                return new ProductListController(context, poiListTagFactory, recycledViewPool, 0);

            case "C":
            case "D":
                return new ProductListController(context, poiListTagFactory, recycledViewPool, 1);
        }
        return new PoiListItemHolder(context, poiListTagFactory);
    }

    /**
     * True exactly for the groups that createController turns into a KingKongPoiViewHolder.
     */
    public static boolean isExperimentGroupGToL() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, null, changeQuickRedirect, true, "1f58ff0196e2e25a14357815f31948c8", 4611686018427387904L))
            return ((Boolean) PatchProxy.accessDispatch(arrayOfObject, null, changeQuickRedirect, true, "1f58ff0196e2e25a14357815f31948c8")).booleanValue();
        String experimentGroup = PageAbTest.getListNewStyleExp();
        boolean inGroup = false;
        // Only a one-character group can match: "H" gives true, "HI" returns false at once, and an
        // empty string keeps the false default. The character class is case-sensitive, so "h"
        // gives false.
        if (experimentGroup.length() == 1) {
            inGroup = Pattern.compile("[G-L]").matcher(experimentGroup).find();
        } else if (experimentGroup.length() > 1) {
            return false;
        }
        return inGroup;
    }

    /**
     * True for every group that createController maps to either a KingKongPoiViewHolder or a
     * ProductListController.
     */
    public static boolean isExperimentGroupCToL() {
        Object[] arrayOfObject = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, null, changeQuickRedirect, true, "e77e2aff27622036a83a448f1528d4f2", 4611686018427387904L))
            return ((Boolean) PatchProxy.accessDispatch(arrayOfObject, null, changeQuickRedirect, true, "e77e2aff27622036a83a448f1528d4f2")).booleanValue();
        String experimentGroup = PageAbTest.getListNewStyleExp();
        boolean inGroup = false;
        if (experimentGroup.length() == 1) {
            // Same length rules as the G–L check; "C" gives true, "B" gives false.
            inGroup = Pattern.compile("[C-L]").matcher(experimentGroup).find();
        } else if (experimentGroup.length() > 1) {
            return false;
        }
        return inGroup;
    }
}
