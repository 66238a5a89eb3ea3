/*
 * Wraps a delivery-time cell as a named component: each DeliveryTimeContract setter forwards its
 * argument unchanged to the inherited cell, getCell builds a new DeliveryTimeView, and
 * getComponentId reports the fixed buy-time id. Every method except getComponentId first asks the
 * Robust quickRedirect hook whether a patch covers it. If one does, the patch runs instead and the
 * body is skipped.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComponentBuyTime extends BaseCellView<DeliveryTimeContract> implements DeliveryTimeContract {

    /**
     * Static patch hook shared by all instances. It is read fresh on every call, so a patch
     * installed at run time applies to later calls.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ComponentBuyTime(Context context) {
        // The superclass constructor runs before the patch check, so a patch cannot stop
        // base-class setup; the body after the check is empty.
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02802d0e38ca7882f40d24f40367eb1a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02802d0e38ca7882f40d24f40367eb1a");
            return;
        }
    }

    public ComponentBuyTime(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "850a7b50732d06e046371c62110e155c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "850a7b50732d06e046371c62110e155c");
            return;
        }
    }

    @Override
    public final void setTimeEnabled(boolean enabled) {
        // The boolean is packed as byte 1 or 0 into the argument array handed to a patch.
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfe240a470ccc24c96a1fc05463bf288", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfe240a470ccc24c96a1fc05463bf288");
            return;
        }
        // Forwards to the inherited cell; this class keeps no time state of its own.
        cell.setTimeEnabled(enabled);
    }

    @Override
    public void setReserveDeliveryTime(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "77080fa2fda1b132d1efb1094548b1c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "77080fa2fda1b132d1efb1094548b1c0");
            return;
        }
        cell.setReserveDeliveryTime(text);
    }

    @Override
    public void setInTimeDeliveryTime(long time) {
        // The long is boxed so it can travel in the Object[] argument array.
        Object[] objArr = {new Long(time)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca26590b7301d9d2eb38584022be366c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca26590b7301d9d2eb38584022be366c");
            return;
        }
        cell.setInTimeDeliveryTime(time);
    }

    @Override
    public DeliveryTimeContract getCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Without a patch, returns a new DeliveryTimeView on every call rather than a cached one,
        // so each call hands out a distinct instance.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1346843b7ff4755ef63f410b692d1d69", 4611686018427387904L) ? (DeliveryTimeContract) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1346843b7ff4755ef63f410b692d1d69") : new DeliveryTimeView();
    }

    @Override
    public String getComponentId() {
        // Not patch-guarded: the id is a constant from ComponentIds and is returned directly.
        return ComponentIds.COMPONENT_ID_BUY_TIME;
    }
}
