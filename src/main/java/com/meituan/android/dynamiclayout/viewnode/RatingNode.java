/*
 * Binds this node's gray and light images, count, maximum and current value on top of the BaseNode
 * attributes. bindData runs the base binding first and reads the named values only when the view
 * model is a LayoutTag; otherwise these fields keep their previous values. A current value read
 * from an index-0 placeholder is cached in that placeholder. Only a change of the current value
 * raises dirty directly.
 */
package com.meituan.android.dynamiclayout.viewnode;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.utils.VariableUtils;
import com.meituan.android.dynamiclayout.viewmodel.LayoutTag;
import com.meituan.android.dynamiclayout.viewmodel.Placeholder;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class RatingNode extends BaseNode {
    public static ChangeQuickRedirect changeQuickRedirect14;
    public String grayImg;
    public String lightImg;
    /**
     * Resolved with 5 and 100 passed as the defaults for "count" and "max".
     */
    public int count;
    public int max;
    public float currentValue;

    public RatingNode(String name, TagNode variables) {
        super(name, variables);
        Object[] objArr = {name, variables};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect14;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7bd942a51fae97d4fc6f917894dbcf58",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "7bd942a51fae97d4fc6f917894dbcf58");
            return;
        }
    }

    @Override
    public final void bindData(DynamicLayoutManager manager, JSONObject data) {
        Object[] objArr = {manager, data};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect14;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4302c65b7476cc088b8c84e1feedb44f",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4302c65b7476cc088b8c84e1feedb44f");
            return;
        }
        super.bindData(manager, data);

        // A null view model also fails this test, so nothing is read when the base binding
        // returned early.
        if (viewModel instanceof LayoutTag) {
            LayoutTag layoutTag = (LayoutTag) viewModel;
            grayImg = updateString(grayImg, resolveString(layoutTag.getValueByName("gray-img")));
            lightImg = updateString(lightImg, resolveString(layoutTag.getValueByName("light-img")));
            count = updateInt(count, resolveInt(layoutTag.getValueByName("count"), 5));
            max = updateInt(max, resolveInt(layoutTag.getValueByName("max"), 100));

            Placeholder current = layoutTag.getValueByName("current");
            Object[] floatArgs = {current, 0.0F};
            float value = 0.0F;
            ChangeQuickRedirect nodeRedirect = ViewNode.changeRedirect;
            if (PatchProxy.isSupport(floatArgs, this, nodeRedirect, false, "a8413c531aa0adc638a18c66e312cc0a",
                    6917529027641081856L)) {
                value = (Float) PatchProxy.accessDispatch(floatArgs, this, nodeRedirect, false,
                        "a8413c531aa0adc638a18c66e312cc0a");
            } else if (current != null) {
                // a constant placeholder keeps its parsed value
                if (current.index == 0 && current.extra instanceof Float) {
                    value = (Float) current.extra;
                } else {
                    value = VariableUtils.resolveFloat(this, variables, current, json, controller, 0.0F);
                    // Zero is not cached because it equals the fallback, so an index-0 value of 0
                    // is resolved again on every bind. A value such as 3.5 is stored once as a
                    // Float and reused.
                    if (current.index == 0 && value != 0.0F) {
                        current.extra = value;
                    }
                }
            }
            // Float.compare treats 0.0 and -0.0 as different and NaN as equal to itself. A switch
            // between the two zeros therefore raises dirty, but a repeated NaN does not.
            if (Float.compare(value, currentValue) != 0) {
                dirty = true;
                currentValue = value;
            }
        }
    }
}
