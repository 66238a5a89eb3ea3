/*
 * Extends text-node binding with a blur strength for image view models. After the parent binding
 * runs, it reads the blur-percent attribute, resolves it as a variable expression against the
 * bound JSON and controller, and stores the result, clamped to 1..100, in blurPercent. When the
 * view model is not an ImageTagLite, blurPercent keeps whatever value it already had.
 */
package com.meituan.android.dynamiclayout.viewnode;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.variable.Variable;
import com.meituan.android.dynamiclayout.utils.VariableUtils;
import com.meituan.android.dynamiclayout.viewmodel.BaseTag;
import com.meituan.android.dynamiclayout.viewmodel.ImageTagLite;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Node that reads the "blur-percent" attribute, kept within 1..100 (default 30).
 */
public final class BlurNode extends TextNode {
    public static ChangeQuickRedirect changeRedirect3;

    /**
     * Read after bindData by whatever draws the blur; the constructor sets it to 30, and it is
     * only rewritten when the view model is an ImageTagLite.
     */
    public int blurPercent;

    public BlurNode(String str, TagNode varialbles) {
        super(str, varialbles);
        Object[] objArr = {str, varialbles};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect3;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6561c27643e9be8d860a55990a717108", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6561c27643e9be8d860a55990a717108");
            return;
        }
        this.blurPercent = 30;
    }

    @Override // com.meituan.android.dynamiclayout.viewnode.TextNode, com.meituan.android.dynamiclayout.viewnode.BaseNode, com.meituan.android.dynamiclayout.viewnode.ViewNode
    public final void bindData(DynamicLayoutManager varController, JSONObject varData) {
        Object[] objArr = {varController, varData};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect3;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13b2663880cd26b2db2b03cb3478b79f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13b2663880cd26b2db2b03cb3478b79f");
            return;
        }
        // The parent binding runs first, so the json, controller and variables fields used below
        // belong to this bind call, because ViewNode.bind stores json and controller before it
        // calls bindData.
        super.bindData(varController, varData);
        BaseTag viewModel = this.viewModel;
        if (viewModel instanceof ImageTagLite) {
            ImageTagLite imageTag = (ImageTagLite) viewModel;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = ImageTagLite.redirect;
            String blurExpression = PatchProxy.isSupport(objArr2, imageTag, changeQuickRedirect2, false, "49475f28d35f29704cba26aee5e5dd6e", 6917529027641081856L)
                    ? (String) PatchProxy.accessDispatch(objArr2, imageTag, changeQuickRedirect2, false, "49475f28d35f29704cba26aee5e5dd6e")
                    : imageTag.getAttribute("blur-percent");
            Object[] objArr3 = {blurExpression, 30};
            // 30 is kept when the attribute is empty, when no JSON is bound, or when the
            // expression resolves to no variable.
            int percent = 30;
            ChangeQuickRedirect changeQuickRedirect3 = ViewNode.changeRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "51000420ee8d9e0991420e3d91cdb8f4", 6917529027641081856L)) {
                percent = (Integer) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "51000420ee8d9e0991420e3d91cdb8f4");
            } else {
                TagNode tagNode = this.variables;
                JSONObject jSONObject = this.json;
                DynamicLayoutManager dynamicLayoutManager = this.controller;
                Object[] objArr4 = {this, tagNode, blurExpression, jSONObject, dynamicLayoutManager, 30};
                ChangeQuickRedirect changeQuickRedirect4 = VariableUtils.quickRedirect;
                if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "7ad1f9093fde012f539e07de072641b8", 6917529027641081856L)) {
                    percent = (Integer) PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "7ad1f9093fde012f539e07de072641b8");
                } else if (!TextUtils.isEmpty(blurExpression) && jSONObject != null) {
                    Variable variable = VariableUtils.resolveVariable(this, tagNode, blurExpression, jSONObject, dynamicLayoutManager, false);
                    if (variable != null) {
                        // 30 is passed to asInt as its default.
                        percent = variable.asInt(30);
                    }
                }
            }
            // Clamping follows the assignment: 0 or -5 become 1, 150 becomes 100, and 45 stays 45.
            // The field is written directly rather than through updateInt, so a changed blur
            // percent on its own does not mark the node dirty.
            this.blurPercent = percent;
            if (this.blurPercent <= 0) {
                this.blurPercent = 1;
            } else if (this.blurPercent > 100) {
                this.blurPercent = 100;
            }
        }
    }
}
