/*
 * Drives the cart badge of a block. initView binds the layout and count views and wires a tap that
 * goes through login before the cart opens. updateCartCount totals the per-category item counts
 * that OrderManager holds for one id and shows or hides the number, while hide removes the whole
 * layout. initView must run before the other two, because they dereference the views it looks up.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.router.GoodsRouter;

import java.util.HashMap;

public final class VegetableCartView extends BaseBlock {
    /**
     * When a patch for a method is installed here, PatchProxy dispatches the call to it and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The login callback below reads this to get a context for opening the cart; it is null until
     * initView runs.
     */
    View cartLayout;
    private TextView cartCountView;

    public VegetableCartView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Unlike the other methods, this does not return after dispatch, but super(context) has
        // already run either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b7c0d9bffe89dcef930145d144d1213", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b7c0d9bffe89dcef930145d144d1213");
        }
    }

    @Override
    public final void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1cf873598f6dadfd9c208d63066fbd88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1cf873598f6dadfd9c208d63066fbd88");
            return;
        }
        super.initView();
        this.cartCountView = (TextView) this.rootView.findViewById(R.id.vegetables_shop_cart);
        this.cartLayout = this.rootView.findViewById(R.id.vegetables_shop_cart_layout);
        this.cartLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "001c276dc5dffc3c41d1c1fcb03d3c2b", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "001c276dc5dffc3c41d1c1fcb03d3c2b");
                    return;
                }
                // The cart is opened only inside the runnable handed to UserManager.login, not
                // directly from the tap.
                UserManager.login(view.getContext(), new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "55c6c621552860a18431705430064d11", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "55c6c621552860a18431705430064d11");
                            return;
                        }
                        // This uses the layout's context rather than the clicked view's, and 103
                        // is passed through unchanged to GoodsRouter.openCart.
                        GoodsRouter.openCart(VegetableCartView.this.cartLayout.getContext(), 103);
                    }
                });
            }
        });
    }

    public final void updateCartCount(long id) {
        Object[] objArr = {new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "157f66750b8561eda24f37eb018df05a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "157f66750b8561eda24f37eb018df05a");
            return;
        }
        // A null map counts as zero and null entries are skipped, so the total is the sum of the
        // present values. For example, {a:2, b:null, c:3} gives 5 and shows "5", while an empty or
        // missing map gives 0 and hides the count.
        HashMap<String, Integer> counts = OrderManager.getInstance().getCategoryCountMap(id);
        int i = 0;
        if (counts != null) {
            for (Integer intValue : counts.values()) {
                if (intValue != null) {
                    i += intValue.intValue();
                }
            }
        }
        // The cart layout is always made visible here. Only the count view is
        // hidden when the total is zero or less, and its text is still set.
        this.cartLayout.setVisibility(View.VISIBLE);
        if (i <= 0) {
            this.cartCountView.setVisibility(View.GONE);
        } else {
            this.cartCountView.setVisibility(View.VISIBLE);
        }
        this.cartCountView.setText(String.valueOf(i));
    }

    @Override
    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61df9167d7e510c361e97879d043b107", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61df9167d7e510c361e97879d043b107");
            return;
        }
        // This hides the whole layout, badge included; a later updateCartCount makes it visible
        // again.
        this.cartLayout.setVisibility(View.GONE);
    }
}
