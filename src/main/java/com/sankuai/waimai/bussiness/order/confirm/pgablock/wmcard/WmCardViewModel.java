/*
 * Keeps the membership card's raw JSON string and turns it into a WmCardState. onDataChanged
 * parses template_id, template_data, default_template_id and member_package into an
 * OrderConfirmInfo, then sets isSelected. isValid and isSelected share one rule: a non-empty
 * template id plus non-empty template data. A parse failure leaves cardModel null and the flag
 * false, so the block hides the section.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.wmcard;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.model.MemberPackage;
import com.sankuai.waimai.bussiness.order.confirm.model.OrderConfirmInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class WmCardViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<String> {
    public static ChangeQuickRedirect patchRedirect;
    @NonNull
    WmCardState state;

    public WmCardViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b173e2f075bd6d649f8e10d336771d3f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b173e2f075bd6d649f8e10d336771d3f");
            return;
        }
        this.state = new WmCardState();
    }

    @Override
    public final boolean isValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db8a2d601af70b3b9c1f1dae1968b5d6", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db8a2d601af70b3b9c1f1dae1968b5d6");
        }
        return Boolean.valueOf(hasValidMembership());
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa072a801726b2362a43ada411097fbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa072a801726b2362a43ada411097fbf");
            return;
        }
        super.onDataChanged();
        OrderConfirmInfo info;
        try {
            // Malformed JSON throws JSONException here and ends in the catch below.
            JSONObject jSONObject = new JSONObject(this.data);
            Object[] objArr2 = {jSONObject};
            ChangeQuickRedirect changeQuickRedirect2 = OrderConfirmInfo.patchRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "43cb5ea3018bac2682712a5958115f57", 4611686018427387904L)) {
                info = (OrderConfirmInfo) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "43cb5ea3018bac2682712a5958115f57");
            } else {
                info = new OrderConfirmInfo();
                // optString and optJSONObject do not throw for missing keys. A missing template_id
                // gives "" and a missing template_data gives null, and either one fails
                // hasValidMembership.
                info.templateId = jSONObject.optString("template_id");
                info.templateData = jSONObject.optJSONObject("template_data");
                info.defaultTemplateId = jSONObject.optString("default_template_id");
                info.memberPackage = MemberPackage.fromJson(jSONObject.optJSONObject("member_package"));
            }
        } catch (JSONException e) {
            // The error is only printed, and the previous cardModel is not kept: it is set to null
            // below.
            e.printStackTrace();
            info = null;
        }
        if (info != null) {
            this.state.cardModel = info;
        } else {
            this.state.cardModel = null;
        }
        // Computed after cardModel is assigned, so the flag matches the model just parsed. For
        // example, {"template_id":"t1","template_data":{}} gives true, because an empty object
        // prints as "{}", which is not empty. {"template_id":"t1"} gives false, because
        // templateData is null.
        this.state.isSelected = hasValidMembership();
    }

    private boolean hasValidMembership() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13b07ca52f3605f35d2b4fe03ab377b4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13b07ca52f3605f35d2b4fe03ab377b4")).booleanValue();
        }
        // The checks run left to right, so a null cardModel stops evaluation before templateId or
        // templateData is read.
        return (this.state.cardModel == null || TextUtils.isEmpty(this.state.cardModel.templateId) || this.state.cardModel.templateData == null || TextUtils.isEmpty(this.state.cardModel.templateData.toString())) ? false : true;
    }
}
