/*
 * Floating sign block built through an optional ViewStub, with an index label, a total-count label
 * and left and right buttons looked up from its layout. All four fields stay null until
 * onViewCreated runs, so callers must wait for it before using them. PoiSignCounter is a plain
 * index/total pair with no logic of its own.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.floatpoisign;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class FloatPoiSignView extends BlockView {
    public static ChangeQuickRedirect changeRedirect;
    public Button leftButton;
    public Button rightButton;
    /**
     * Package-private so that code in this package can set the label text directly.
     */
    TextView indexLabel;
    TextView totalCountLabel;

    public FloatPoiSignView(Context context, @Nullable ViewStub viewStub) {
        super(context, viewStub);
        Object[] objArr = {context, viewStub};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e80bae921270d1754d66abe570dbb475", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e80bae921270d1754d66abe570dbb475");
        }
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c467069fbce301eff7edface01dd1de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c467069fbce301eff7edface01dd1de");
            return;
        }
        super.onViewCreated();
        // Color.red returns bits 16 to 23 of its argument; 150 >> 16 is 0, so the background is
        // set to color 0, which is fully transparent.
        this.rootView.setBackgroundColor(Color.red(150));
        this.indexLabel = (TextView) this.rootView.findViewById(R.id.indexLabel);
        this.totalCountLabel = (TextView) this.rootView.findViewById(R.id.totalCountLabel);
        this.leftButton = (Button) this.rootView.findViewById(R.id.leftButton);
        this.rightButton = (Button) this.rootView.findViewById(R.id.rightButton);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_corss_order_float_poi_sign_layout;
    }

    /**
     * Mutable index and total pair with no range checks; nothing stops index from exceeding total.
     */
    public static final class PoiSignCounter {
        public int index;
        public int total;
    }
}
