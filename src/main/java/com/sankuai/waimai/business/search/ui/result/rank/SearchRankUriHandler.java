/*
 * Turns a tap on a rendered node into a search: it reads the query parameter from the tap command
 * URI and posts it on the MessageBus as a query message. Long presses are left unhandled. Both
 * handlers first offer the call to PatchProxy, which can replace the body.
 */
package com.sankuai.waimai.business.search.ui.result.rank;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.bus.MessageBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.EventHandler;
import com.sankuai.waimai.mach.node.Node;

public final class SearchRankUriHandler implements EventHandler {
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public boolean onTapEvent(String cmd, View view, Node node) {
        Object[] objArr = {cmd, view, node};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // If PatchProxy reports a patch for this method, the patched result is returned and the
        // body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7712518891a40739d3d13a5a8b7d24b8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "7712518891a40739d3d13a5a8b7d24b8")).booleanValue();
        } else if (TextUtils.isEmpty(cmd) || view == null || node == null) {
            return true;
        } else {
            Uri uri = Uri.parse(cmd);
            if (uri != null) {
                MessageBus.getInstance().post(new com.sankuai.waimai.business.search.common.message.SearchMessage.QueryMessage(uri.getQueryParameter("query"), 8, 11002));
            }
            return true;
        }
    }

    @Override
    public boolean onLongPressEvent(String cmd, View view, Node node) {
        Object[] objArr = {cmd, view, node};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d08ba7b97664c04b5a084f60a2851d7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "7d08ba7b97664c04b5a084f60a2851d7")).booleanValue();
        }
        // Returning false lets the long press fall through to other handling.
        return false;
    }
}
