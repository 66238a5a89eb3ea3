/*
 * Builds one row of a delivery-fee breakdown as a RelativeLayout that inflates a name, a
 * description and a value text view into itself. Both constructors call initView unless a patch
 * takes over the constructor, and initView finds the three views. After that, setFeeDetail fills
 * all three texts at once and setValueTextColor recolours only the value. Each method can be
 * handed to a PatchProxy patch, in which case its body is skipped.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class DeliverFeeDetailItemView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three text views are found once in initView and reused by every setter afterwards.
     */
    private TextView feeNameView;
    private TextView feeDescView;
    private TextView feeValueView;

    public DeliverFeeDetailItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ae563c44626548f5db8a8ce1ade5807b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ae563c44626548f5db8a8ce1ade5807b");
            return;
        }
        // When a patch handles the constructor it returns early, so initView and the view lookups
        // run only on the unpatched path.
        initView(context);
    }

    public DeliverFeeDetailItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "e7594f74b7d0e4c6b748f44cf133cb3e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "e7594f74b7d0e4c6b748f44cf133cb3e");
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f34c076cc28718fecc6cd9eb40686136", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f34c076cc28718fecc6cd9eb40686136");
            return;
        }
        // attachToRoot true adds the layout under this view and returns this, so root is the item
        // view itself.
        final View root = LayoutInflater.from(context).inflate(R.layout.legwork_send_deliver_fee_detail_item_rl, this, true);
        feeNameView = (TextView) root.findViewById(R.id.legwork_send_fee_name);
        feeDescView = (TextView) root.findViewById(R.id.legwork_send_fee_desc);
        feeValueView = (TextView) root.findViewById(R.id.legwork_send_fee_value);
    }

    public final void setFeeDetail(String name, String desc, String value) {
        if (PatchProxy.isSupport(new Object[]{name, desc, value}, this, changeQuickRedirect, false, "19293d700c5c19637b3fb0798efca368", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, desc, value}, this, changeQuickRedirect, false, "19293d700c5c19637b3fb0798efca368");
            return;
        }
        // All three texts are replaced on every call, so updating one field means passing the
        // other two again.
        feeNameView.setText(name);
        feeDescView.setText(desc);
        feeValueView.setText(value);
    }

    /**
     * color is an ARGB colour value, as TextView.setTextColor(int) expects, not a colour resource
     * id; 0xFFFF0000, for example, is opaque red.
     */
    public void setValueTextColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "ad414f47d57d9ca8087905c7c1e2e7d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "ad414f47d57d9ca8087905c7c1e2e7d3");
        } else {
            feeValueView.setTextColor(color);
        }
    }
}
