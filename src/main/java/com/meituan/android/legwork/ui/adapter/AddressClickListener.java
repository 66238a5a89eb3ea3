/*
 * Click handler for one address row, created by AddressAdapter.onBindViewHolder with the adapter,
 * the address, its bind-time position and the view-event parameter map. onClick passes the address
 * and position to the adapter's listener and then reports a click with that same map, so the click
 * and view reports share tag_type and businessType. The second PatchProxy check runs against the
 * adapter's changeQuickRedirect with the adapter as target, separate from this class's own check.
 */
package com.meituan.android.legwork.ui.adapter;

import android.view.View;

import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class AddressClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AddressAdapter adapter;
    private final UserAddress address;
    private final int position;
    private final Map params;


    /**
     * All four values are fixed here and never change, so the listener always reports the row as
     * it was at bind time.
     */
    public static View.OnClickListener create(AddressAdapter adapter, UserAddress address, int position, Map params) {
        if (PatchProxy.isSupport(new Object[]{adapter, address, new Integer(position), params}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, address, new Integer(position), params}, null, changeQuickRedirect, true, "");
        } else {
            return new AddressClickListener(adapter, address, position, params);
        }
    }

    private AddressClickListener(AddressAdapter adapter, UserAddress address, int position, Map params) {
        this.adapter = adapter;
        this.address = address;
        this.position = position;
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }

        AddressAdapter adapter = this.adapter;
        UserAddress address = this.address;
        int position = this.position;
        Map params = this.params;

        if (PatchProxy.isSupport(new Object[]{address, new Integer(position), params, view}, adapter, AddressAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address, new Integer(position), params, view}, adapter, AddressAdapter.changeQuickRedirect, false, "");
        } else {
            // With no listener set, neither the selection callback nor the click report happens.
            if (adapter.listener != null) {
                adapter.listener.onItemSelected(address, position);
                StatisticsReporter.reportClick(adapter, "", "", params);
            }
        }
    }

}
