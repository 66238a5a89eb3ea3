// Stand-in for the maker's tracking library: the element id of a tracked view, from its resource
// name, or empty.
package com.dianping.judas.util;

import android.content.res.Resources;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class ViewUtil {

    public static ChangeQuickRedirect patchRedirect;

    private ViewUtil() {
    }

    public static String getElementId(View view) {
        if (view == null || view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
