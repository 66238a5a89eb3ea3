/*
 * Base template for a goods list page: each lifecycle and binding hook is an empty default and
 * createHeaderView returns null, so a subclass overrides only the hooks it needs. dispatchCommand
 * is the one method with behavior, forwarding a command to onSelect.
 */
package com.sankuai.waimai.store.goods.list.templet;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.platform.shop.model.IMarketResponse;
import com.sankuai.waimai.platform.widget.coordinator.ExpandableHeaderBehavior;

public class GoodsListTemplet {
    public static ChangeQuickRedirect patchRedirect;

    public void onBind() {
    }

    public View createHeaderView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return null;
    }

    public void onClear() {
    }

    public void bindMarketResponse(IMarketResponse iMarketResponse) {
    }

    public void onViewReady() {
    }

    public void onDetach() {
    }

    public void onSelect(String str) {
    }

    public void setHeaderBehavior(ExpandableHeaderBehavior sCExpandableHeaderBehavior) {
    }

    /**
     * Passes the command to onSelect, ignores subModuleIndex and reports false; a call redirected
     * through PatchProxy returns the dispatched Boolean instead.
     */
    public boolean dispatchCommand(String command, int subModuleIndex) {
        Object[] objArr = {command, Integer.valueOf(subModuleIndex)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        onSelect(command);
        return false;
    }
}
