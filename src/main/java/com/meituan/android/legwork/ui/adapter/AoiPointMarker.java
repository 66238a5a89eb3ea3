/*
 * Horizontal, transparent LinearLayout that inflates legwork_poi_confirm_aoi_point_marker_left
 * into itself and shows a single address line. Both constructors run initView, which looks up the
 * addressText view that setAddress depends on, so a marker is ready for setAddress as soon as it
 * is constructed.
 */
package com.meituan.android.legwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * AoiPoint标注
 */
public class AoiPointMarker extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private TextView addressText;
    /**
     * Set by the two-argument constructor; the constructor that takes attributes sets it to 0.
     */
    private int type = 0;

    public AoiPointMarker(Context context, int type) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(type)}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(type)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.type = type;
        initView(context);
    }

    public AoiPointMarker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.type = 0;
        this.initView(context);
    }

    private void initView(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        this.setOrientation(LinearLayout.HORIZONTAL);
        // View.inflate with this as root attaches the layout and returns the root, so view, and
        // therefore getView, refer to this marker itself.
        view = inflate(context, R.layout.legwork_poi_confirm_aoi_point_marker_left, this);
        addressText = (TextView) view.findViewById(R.id.address);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public View getView() {
        return view;
    }

    /**
     * 设置地址
     */
    public void setAddress(String address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "");
            return;
        }
        // A null or empty address hides the text. Any other value sets the text and shows it
        // again, so a reused marker can switch back and forth between the two states.
        if (TextUtils.isEmpty(address)) {
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setText(address);
            addressText.setVisibility(View.VISIBLE);
        }
    }
}
