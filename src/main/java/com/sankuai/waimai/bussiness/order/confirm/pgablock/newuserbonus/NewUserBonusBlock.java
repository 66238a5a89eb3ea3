/*
 * Handles the new-user discount choice on the confirm page without a view of its own. The
 * constructor subscribes to the page's submitParams so that, when the submit value is nonzero, the
 * option code chosen in NewUserBonusView is written into the request map. onStart creates that
 * view, and refreshView passes the view model's options into it through bindData. onStart must
 * therefore run before refreshView or any submit callback reads this.view.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.newuserbonus;

import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;

import java.util.Map;

public final class NewUserBonusBlock extends Block {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onStart; refreshView and the submit callback both dereference it.
     */
    NewUserBonusView view;

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4fb77a63804a6c6157c64026b1999cef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4fb77a63804a6c6157c64026b1999cef");
            return;
        }
        super.onStart();
        // The host is cast to ConfirmDelegate, so the page passed to the constructor must
        // implement it; the view uses it to change the confirm step when an option is tapped.
        this.view = new NewUserBonusView(getContext(), (ConfirmDelegate) this.host);
    }

    /** The block shows its view through the page's submit bar, so it has no view of its own. */
    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        return null;
    }

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The normal path makes a fresh NewUserBonusViewModel on each call; refreshView casts
        // this.viewModel back to that type.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dbe87eefb17bad1adf1f19ab93c447a5", 4611686018427387904L) ? (NewUserBonusViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dbe87eefb17bad1adf1f19ab93c447a5") : new NewUserBonusViewModel();
    }

    public NewUserBonusBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dfbf611a1136b5fa5af451de249f4324", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dfbf611a1136b5fa5af451de249f4324");
            // When a patch takes over construction it returns here, so the submitParams
            // subscription below is not registered.
            return;
        }
        // Adds the chosen new-user discount option to the request parameters
        ((OrderConfirmPage) this.host).submitParams.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAction(Object resultAction) {
                // The action is a Tuple of an Integer and a Map of request parameters. The key is
                // added only when both are present and the Integer is not 0. For example, a first
                // value of 1 puts the view's selectedIndex (0 until an option is tapped) into the
                // map, while 0 leaves the map untouched.
                Tuple pair = (Tuple) resultAction;
                Object[] objArr = {pair};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57b459e6cb0442c35c90dbd03c01d70b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57b459e6cb0442c35c90dbd03c01d70b");
                } else if (pair != null && pair.second != null && ((Integer) pair.first).intValue() != 0) {
                    ((Map) pair.second).put("newuserisk_discounts_selected", Integer.valueOf(NewUserBonusBlock.this.view.selectedIndex));
                }
            }
        });
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2067732fb1064b383d4c2918dad033a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2067732fb1064b383d4c2918dad033a");
            return;
        }
        super.refreshView();
        NewUserBonusView newUserBonusView = this.view;
        // bonusData is the single holder the view model refreshes in onDataChanged, so the view
        // receives the latest options list.
        NewUserBonusData newUserBonusData = ((NewUserBonusViewModel) this.viewModel).bonusData;
        Object[] objArr2 = {newUserBonusData};
        ChangeQuickRedirect changeQuickRedirect3 = NewUserBonusView.changeQuickRedirect;
        // Checks NewUserBonusView's patch entry for bindData before calling it; when a patch
        // matches, the patch runs with the view as its target.
        if (PatchProxy.isSupport(objArr2, newUserBonusView, changeQuickRedirect3, false, "0081b8558f63b7a2c4fa07aa641857d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, newUserBonusView, changeQuickRedirect3, false, "0081b8558f63b7a2c4fa07aa641857d3");
        } else {
            newUserBonusView.bindData(newUserBonusData);
        }
    }
}
