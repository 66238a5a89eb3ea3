/*
 * Wraps the home rider description panel as a component, supplying a new HomeRiderPanel as its
 * cell and forwarding setRiderDescription to the inherited cell. Its component id depends on
 * businessType, which both constructors set to 2 and setBusinessType can change. getComponentId
 * reads that field on every call, so the setter has to run before the id is requested for the new
 * value to count.
 */
package com.meituan.android.legwork.ui.component.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComponentNearbyRider extends BaseCellView<HomeRiderDescriptionView> implements HomeRiderDescriptionView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Only the value 1 changes the reported id; any other value yields NEARBY_RIDER.
     */
    private int businessType;

    public ComponentNearbyRider(Context context) {
        super(context);
        // If this redirect takes the call, businessType is never assigned and keeps the int
        // default 0, which getComponentId treats the same as 2.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "6c0e3604941e223ce4c36bd153d8b92b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "6c0e3604941e223ce4c36bd153d8b92b");
        } else {
            this.businessType = 2;
        }
    }

    public ComponentNearbyRider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "eae5327f2848c26c812379c36bc40693", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "eae5327f2848c26c812379c36bc40693");
        } else {
            this.businessType = 2;
        }
    }

    @Override
    public String getComponentId() {
        // Example: businessType 1 gives NEARBY_RIDER_BUSINESS_TYPE_1, while the default 2, or 0,
        // or 5 all give NEARBY_RIDER.
        return this.businessType == 1 ? ComponentIds.NEARBY_RIDER_BUSINESS_TYPE_1 : ComponentIds.NEARBY_RIDER;
    }

    @Override
    public HomeRiderDescriptionView getCell() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e18f3522d39b5cd3e0fc6cf405a051b9", 4611686018427387904L) ? (HomeRiderDescriptionView) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e18f3522d39b5cd3e0fc6cf405a051b9") : new HomeRiderPanel();
    }

    @Override
    public void setRiderDescription(String riderDescription) {
        if (PatchProxy.isSupport(new Object[]{riderDescription}, this, quickRedirect, false, "ea85f9f16939c1e48875a8075f347cf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{riderDescription}, this, quickRedirect, false, "ea85f9f16939c1e48875a8075f347cf7");
        } else {
            cell.setRiderDescription(riderDescription);
        }
    }

    /**
     * Plain assignment with no redirect check and no range check; any int is accepted.
     */
    public void setBusinessType(int type) {
        this.businessType = type;
    }
}
