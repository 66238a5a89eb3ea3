/*
 * Adds the pay-by-friend option to the order confirm page. The block subscribes to the page's
 * submitParams. When a submit parameter map is built, it writes the view's selected flag into the
 * map under pay_by_friend. Rendering takes the PayByFriendInfo from PayByFriendViewModel and
 * passes it to PayByFriendView.render, which decides whether the row is visible. onShow then sends
 * at most one exposure log per render, using the guideShown flag that the view holds.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.paybyfriend;

import android.view.View;
import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.Map;

@DynamicBinder
public class PayByFriendBlock extends Block {
    public static ChangeQuickRedirect redirect;

    public PayByFriendBlock(final OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "592250f3e19aa3a4d0a5304580ea2222", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "592250f3e19aa3a4d0a5304580ea2222");
        } else {
            ((OrderConfirmPage) this.host).submitParams.subscribe(new ActionCallback() {
                public static ChangeQuickRedirect redirect;

                @Override
                public final void onAction(Object obj) {
                    // The payload is a Tuple with an Integer code in first and the parameter map
                    // in second. Only code 2 adds the key. For example, a tuple (1, map) leaves
                    // the map unchanged, and a null tuple or null map is ignored.
                    Tuple mapViewAdapter = (Tuple) obj;
                    Object[] objArr2 = {mapViewAdapter};
                    ChangeQuickRedirect changeQuickRedirect2 = redirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "037a56cd18b9473b6c0603b3fc6a9e70", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "037a56cd18b9473b6c0603b3fc6a9e70");
                        return;
                    }
                    // Adds the pay-by-friend selection to the parameter map
                    if (mapViewAdapter != null && mapViewAdapter.second != null && ((Integer) mapViewAdapter.first).intValue() == 2) {
                        ((Map) mapViewAdapter.second).put("pay_by_friend", Boolean.valueOf(((PayByFriendView) PayByFriendBlock.this.view).selected));
                    }
                }
            });
        }
    }

    @Override
    public final BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The Block base calls this. The returned view model supplies the PayByFriendInfo that
        // refreshView reads.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7310f4de0b287e4079c1382e27ae8d96", 4611686018427387904L) ? (PayByFriendViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7310f4de0b287e4079c1382e27ae8d96") : new PayByFriendViewModel();
    }

    @Override
    public final BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The view keeps the page so its click handler can read anchorViewData to place the
        // bubble.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2304a21d17ed5d22520cd16d0386b7f", 4611686018427387904L) ? (PayByFriendView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2304a21d17ed5d22520cd16d0386b7f") : new PayByFriendView(getContext(), (OrderConfirmPage) this.host);
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f4f6de2d6190af3190e1399c041bb79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f4f6de2d6190af3190e1399c041bb79");
            return;
        }
        // The base refresh runs before render. render reads the info again on every refresh, so a
        // new response can hide the row and clear the selection.
        super.refreshView();
        ((PayByFriendView) getView()).render(((PayByFriendViewModel) this.viewModel).getPayByFriendInfo());
    }

    @Override
    public final void onShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "53cb64f6cfcf18130a3f6be77e9484f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "53cb64f6cfcf18130a3f6be77e9484f1");
            return;
        }
        // Logs an exposure only while the row is not GONE and guideShown is false. render
        // clears guideShown, so this gives at most one exposure per render. When the view's own
        // patch hook is active, the flag and the log are both skipped.
        super.onShow();
        PayByFriendView payByFriendView = (PayByFriendView) this.view;
        // The GONE check matters because render hides the row when the option is unsupported, is
        // the enhanced variant, or sharing is unavailable. No exposure goes out in those cases.
        if (payByFriendView.getView().getVisibility() != View.GONE) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = PayByFriendView.redirect;
            if (PatchProxy.isSupport(objArr2, payByFriendView, changeQuickRedirect2, false, "2f49bb630b84ce6a9f347e805286de59", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, payByFriendView, changeQuickRedirect2, false, "2f49bb630b84ce6a9f347e805286de59");
            } else if (!payByFriendView.guideShown) {
                // Set before sending, so later onShow calls before the next render skip the log.
                // For example, the sequence render, onShow, onShow sends one exposure.
                payByFriendView.guideShown = true;
                // Exposure event sent to the analytics logger. The click handler in
                // PayByFriendView uses the same cid.
                JudasLogger.view("b_waimai_waa0f92i_mv").setCid("c_ykhs39e").send();
            }
        }
    }
}
