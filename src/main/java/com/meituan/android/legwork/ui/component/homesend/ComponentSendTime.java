/*
 * Wraps the send-time row in a view component: getComponentId gives
 * ComponentIds.COMPONENT_SEND_TIME and getCell returns a SendTimePreviewView. Each SendTimeView
 * call is passed to the inherited cell unless PatchProxy dispatches it to a registered patch
 * first. That covers setting the time text, opening the time picker and reading the time's screen
 * location. No state is held here.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 寄件预览发货时间的组件
 */
public class ComponentSendTime extends BaseCellView<SendTimeView> implements SendTimeView {
    /**
     * Static patch hook shared by every instance and consulted at the top of each patchable
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a fresh SendTimePreviewView on each call, unless a patch supplies the view instead.
     */
    @Override
    public SendTimeView getCell() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c58b51023e6730ff75809b45f2e678f", 4611686018427387904L)) {
            return (SendTimeView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c58b51023e6730ff75809b45f2e678f");
        }
        return new SendTimePreviewView();
    }

    public ComponentSendTime(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "55c4a9fc0980a4218d803bde561c175b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "55c4a9fc0980a4218d803bde561c175b");
        }
    }

    /**
     * Two-argument form used when the view is inflated from XML with attributes.
     */
    public ComponentSendTime(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7f18e82169c29aefff1a3a2176026f7f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7f18e82169c29aefff1a3a2176026f7f");
        }
    }

    @Override
    public void setTimeDescription(String deliveryDate) {
        if (PatchProxy.isSupport(new Object[]{deliveryDate}, this, changeQuickRedirect, false, "9190a66d4391a327f32fd049f7c6d8de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{deliveryDate}, this, changeQuickRedirect, false, "9190a66d4391a327f32fd049f7c6d8de");
        } else {
            cell.setTimeDescription(deliveryDate);
        }
    }

    /**
     * Opens the picker through the cell with the activity and callback as given; the method
     * returns nothing, so a choice can reach the caller only through callback.
     */
    @Override
    public void showTimePicker(Activity activity, SendTimeView.TimePickerCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, callback}, this, changeQuickRedirect, false, "53274e27da37a3210b50ec395151f280", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, callback}, this, changeQuickRedirect, false, "53274e27da37a3210b50ec395151f280");
        } else {
            cell.showTimePicker(activity, callback);
        }
    }

    /**
     * Returns the cell's array reference as is; on the patched path the dispatch result is cast to
     * int[].
     */
    @Override
    public int[] getTimeLocationOnScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3fecd510370839810914e3d83d97fbc", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3fecd510370839810914e3d83d97fbc");
        }
        return cell.getTimeLocationOnScreen();
    }

    @Override
    public String getComponentId() {
        return ComponentIds.COMPONENT_SEND_TIME;
    }

    /**
     * A cell of type ComponentSendTimeB leaves its views untouched for this call.
     */
    @Override
    public void setDeliveryTime(String timeDescription) {
        if (PatchProxy.isSupport(new Object[]{timeDescription}, this, changeQuickRedirect, false, "5cd15be2dc89746c0d4c59ba1d0eae6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{timeDescription}, this, changeQuickRedirect, false, "5cd15be2dc89746c0d4c59ba1d0eae6e");
        } else {
            cell.setDeliveryTime(timeDescription);
        }
    }
}
