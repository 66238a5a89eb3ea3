/*
 * Starts the remark-editing page for a result and seeds it with the remark already held in the
 * fragment's previewRequest. onClick checks its own redirect and then the fragment's
 * patchRedirect. Only when neither takes the click does it build the parameter map and launch the
 * page named legwork-edit-remark through MrnRouter with request code 24.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 备注
 */
public final class EditRemarkClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendMapFragment fragment;

    private EditRemarkClickListener(SendMapFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SendMapFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "");
        } else {
            return new EditRemarkClickListener(fragment);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{view}, fragment, SendMapFragment.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, SendMapFragment.patchRedirect, false, "");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty covers both null and empty, so a null remark is never put in the map;
        // for example, a remark of null is sent as an empty string.
        map.put("remark", TextUtils.isEmpty(fragment.previewRequest.remark) ? "" : fragment.previewRequest.remark);
        // Minimum version the launched page requires, passed as a plain string parameter next to
        // the remark.
        map.put("mrn_min_version", "0.0.92");
        MrnRouter.getInstance().startForResult(fragment.getActivity(), "legwork-edit-remark", map, 24);
    }
}
