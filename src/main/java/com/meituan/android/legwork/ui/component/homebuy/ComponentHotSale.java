/*
 * Exposes the hot-sale block as a view cell: it extends BaseCellView typed on HotSaleComponent,
 * getCell supplies a HotSaleComponentImpl, and both setters forward the click listener and the
 * campaign list to the inherited cell. The nested listener interface reports taps by position and
 * is also taken by ComponentHotSale30.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.bean.homebuy.BmCampaign;
import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ComponentHotSale extends BaseCellView<HotSaleComponent> implements HotSaleComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ComponentHotSale(Context context) {
        // Java requires super first, so the PatchProxy check here runs only after the base
        // constructor has finished.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "db2ae22ccf5feb6372904811643264a4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "db2ae22ccf5feb6372904811643264a4");
            return;
        }
    }

    public ComponentHotSale(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "137d6114d723e21ec3c52820856ce9c5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "137d6114d723e21ec3c52820856ce9c5");
            return;
        }
    }

    /**
     * Identifies this cell as ComponentIds.HOT_SALE; unlike the other methods it has no PatchProxy
     * check.
     */
    @Override
    public String getComponentId() {
        return ComponentIds.HOT_SALE;
    }

    @Override
    public HotSaleComponent getCell() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "026c714ea2bef5f1bb3779718bdd41f1", 4611686018427387904L)) {
            return (HotSaleComponent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "026c714ea2bef5f1bb3779718bdd41f1");
        }
        // A new instance is built on each call, so two calls give two separate cells.
        return new HotSaleComponentImpl();
    }

    @Override
    public void setOnHotSaleClick(OnHotSaleClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "d0ba85fbfe6454dd49b8e8d830b580b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "d0ba85fbfe6454dd49b8e8d830b580b4");
            return;
        }
        // Forwards to cell, the field inherited from BaseCellView; the listener itself is not kept
        // here.
        cell.setOnHotSaleClick(listener);
    }

    @Override
    public void setHotSaleList(List<BmCampaign> hotSales) {
        if (PatchProxy.isSupport(new Object[]{hotSales}, this, changeQuickRedirect, false, "786183fa6b7f4ecfc78454b933a3309c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hotSales}, this, changeQuickRedirect, false, "786183fa6b7f4ecfc78454b933a3309c");
            return;
        }
        cell.setHotSaleList(hotSales);
    }

    public interface OnHotSaleClickListener {
        /**
         * The position comes from the implementation's view; this interface adds no range check.
         */
        void onHotSaleClick(int position);
    }
}
