/*
 * Opens the payment-method chooser for a SendMapFragment and reports the click. The params map
 * given at creation is kept and forwarded unchanged to reportClick. After the two redirect checks,
 * onClick tags the pay presenter with source 3 and shows it for the current payType. It then
 * builds an event map naming business type 1 and the readable name of the pay type.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式
 */
public final class PaymentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendMapFragment fragment;
    /**
     * Raw Map captured at creation and passed as the third argument of reportClick; this class
     * never reads or changes it.
     */
    private final Map params;

    private PaymentClickListener(SendMapFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    public static View.OnClickListener create(SendMapFragment fragment, Map params) {
        if (PatchProxy.isSupport(new Object[]{fragment, params}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, params}, null, patchRedirect, true, "");
        } else {
            return new PaymentClickListener(fragment, params);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{params, view}, fragment, SendMapFragment.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, view}, fragment, SendMapFragment.patchRedirect, false, "");
            return;
        }
        // Set before show, so the presenter already sees source 3 while it opens.
        fragment.payPresenter.source = 3;
        fragment.payPresenter.show(null, fragment.previewRequest.payType, 0);
        Map<String, Object> map = new HashMap<>();
        map.put("businessType", 1);
        // StatisticsReporter.getPayTypeName turns the payType held in previewRequest into the name
        // sent under pay_type.
        map.put("pay_type", StatisticsReporter.getPayTypeName(fragment.previewRequest.payType));
        fragment.reportClick("", map, params);
    }
}
