/*
 * Binds text-like values from an ImageTag view model. Each bindData call resolves five coded
 * placeholders into the data, fallback, extra, label and size fields, passing each through
 * updateString or updateInt so that any change marks the node dirty, and ViewNode.bind then
 * notifies the owner. It also sets the trace session's blank flag to false when an order 0 node
 * gets a valid, non-empty data value.
 */
package com.meituan.android.dynamiclayout.viewnode;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.variable.Variable;
import com.meituan.android.dynamiclayout.trace.SpanTrace;
import com.meituan.android.dynamiclayout.viewmodel.BaseTag;
import com.meituan.android.dynamiclayout.viewmodel.ImageTag;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class TextNode extends BaseNode {
    public static ChangeQuickRedirect changeRedirect2;
    /**
     * Taken from the controller's tracer on each bind; it may be null, and then no trace flag is
     * touched.
     */
    private SpanTrace traceSession;
    public String dataValue;
    public String fallbackValue;
    public String extraValue;
    public String labelValue;
    public int sizeValue;

    public TextNode(String str, TagNode varialbles) {
        super(str, varialbles);
        Object[] objArr = {str, varialbles};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect2;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e1ffa72c25534900e60563602d49b5d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e1ffa72c25534900e60563602d49b5d");
        }
    }

    @Override // com.meituan.android.dynamiclayout.viewnode.BaseNode, com.meituan.android.dynamiclayout.viewnode.ViewNode
    public void bindData(DynamicLayoutManager varController, JSONObject varData) {
        Object[] objArr = {varController, varData};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect2;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9d5e1fb7aae23a13570d1c63969517b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9d5e1fb7aae23a13570d1c63969517b");
            return;
        }
        super.bindData(varController, varData);
        BaseTag viewModel = this.viewModel;
        if (viewModel instanceof ImageTag) {
            ImageTag imageTag = (ImageTag) viewModel;
            this.traceSession = varController.tracer;
            Variable variableHandlerDataValue = lookupVariable(imageTag.getValueByCode(-2147481647));
            // dataValue changes only when the lookup finds a variable, so a missing variable keeps
            // the previous data value instead of clearing it.
            if (variableHandlerDataValue != null) {
                this.dataValue = updateString(this.dataValue, variableHandlerDataValue.asString());
            }
            // Unlike dataValue, these fields are overwritten with null when the placeholder or its
            // text is absent, which marks the node dirty if they held a value before.
            this.fallbackValue = updateString(this.fallbackValue, resolveString(imageTag.getValueByCode(-2147481646)));
            this.extraValue = updateString(this.extraValue, resolveString(imageTag.getValueByCode(-2147481645)));
            this.labelValue = updateString(this.labelValue, resolveString(imageTag.getValueByCode(-2147481644)));
            // -1 is the size used when there is no size placeholder or it cannot be resolved.
            this.sizeValue = updateInt(this.sizeValue, resolveInt(imageTag.getValueByCode(-2147481643), -1));
            // All five conditions must hold; an empty data value or an invalid variable leaves
            // blank as it was rather than setting it back to true.
            if (this.traceSession != null && variableHandlerDataValue != null && getOrder() == 0 && !TextUtils.isEmpty(this.dataValue) && variableHandlerDataValue.valid) {
                this.traceSession.blank = false;
            }
        }
    }
}
