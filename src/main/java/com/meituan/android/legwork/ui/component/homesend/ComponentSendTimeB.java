/*
 * B style of the send-time row: it inflates its own layout into the parent and finds the time text
 * and a booking icon. The icon is shown only when both inherited picker selections are at position
 * 0. init must run before setTimeDescription, which uses the icon it finds.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 发货时间组件的B样式，增加了一个预约图标
 */
@Keep
public class ComponentSendTimeB extends SendTimePreviewView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mTimeBookIcon;


    @Override
    public void init(Context context, @Nullable AttributeSet attributeSet, RelativeLayout parent) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, parent}, this, changeQuickRedirect, false, "5804779730cef59f7c41c5e348ff1d8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, parent}, this, changeQuickRedirect, false, "5804779730cef59f7c41c5e348ff1d8b");
            return;
        }
        // attachToRoot is true, so mRoot is the parent itself and the lookups search all of its
        // children.
        mRoot = LayoutInflater.from(context).inflate(R.layout.legwork_ab_send_preview_time_b, parent, true);
        pickerTimeTv = mRoot.findViewById(R.id.legwork_send_pick_time);
        mTimeBookIcon = mRoot.findViewById(R.id.legwork_book_icon);
    }

    /**
     * Empty override: calls here change no view in this style.
     */
    @Override
    public void setDeliveryTime(String text) {

    }

    @Override
    public void setTimeDescription(String deliveryDate) {
        if (PatchProxy.isSupport(new Object[]{deliveryDate}, this, changeQuickRedirect, false, "ab66a8b468d9f570dafc26feeab22e58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{deliveryDate}, this, changeQuickRedirect, false, "ab66a8b468d9f570dafc26feeab22e58");
            return;
        }
        // super.setTimeDescription runs first; the icon check then reads selectedPosition1 and
        // selectedPosition2 as they stand at that point. Both 0 shows the icon, while 0 and 1, for
        // example, hides it with GONE.
        super.setTimeDescription(deliveryDate);
        if (selectedPosition1 == 0 && selectedPosition2 == 0) {
            mTimeBookIcon.setVisibility(View.VISIBLE);
        } else {
            mTimeBookIcon.setVisibility(View.GONE);
        }
    }
}
