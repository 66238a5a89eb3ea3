/*
 * A goods cell for the patchwork list that keeps the base cell's behaviour but uses its own
 * layout. initViews binds the sold-count text and installs a touch listener on the count area that
 * consumes every touch. updateSoldCount first runs the base update, then shows the bound item's
 * month-sales text. When that text is empty it hides the view but keeps its space.
 */
package com.sankuai.waimai.store.shopping.patchwork.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;

public class PatchworkListSpuCell extends SpuBaseCellView {

    public static ChangeQuickRedirect patchRedirect;

    private TextView soldCountView;

    @Override
    public int getLayoutId() {
        // Supplies the layout that the base cell inflates. The layout must contain tv_sold_count
        // and root_food_count_view, because initViews looks both up.
        return R.layout.wm_st_shopcart_patchwork_list_item;
    }

    public PatchworkListSpuCell(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public PatchworkListSpuCell(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.initViews();
        // The view is looked up after super.initViews(), which lets updateSoldCount use it once
        // the base views exist.
        this.soldCountView = (TextView) findViewById(R.id.tv_sold_count);
        // consume all touches on the count area so it cannot be operated here
        findViewById(R.id.root_food_count_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public final void updateSoldCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The base update runs first, and then the sold-count view is set from the current spu.
        super.updateSoldCount();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
        } else if (this.spu != null) {
            if (TextUtils.isEmpty(this.spu.getMonthSaledContent())) {
                // INVISIBLE rather than GONE keeps the space, so rows with and without sales text
                // line up the same way.
                this.soldCountView.setVisibility(View.INVISIBLE);
                return;
            }
            this.soldCountView.setVisibility(View.VISIBLE);
            this.soldCountView.setText(this.spu.getMonthSaledContent());
        }
    }
}
