/*
 * Groups several child blocks of the order confirm page in one container and sets its padding, top
 * margin and visibility from them. The constructor stores the child types that need no padding and
 * applies a default 10dp vertical padding. refreshView applies a 6dp top margin, removes the
 * padding for listed child types, and hides the container when there are no children or all of
 * them are gone. setMargins writes only the top and bottom margins into LinearLayout parameters.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.blockcontainer;

import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.additionalbargain.AdditionalBargainBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.environprotect.EnvironProtectBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.paybyfriend.PayByFriendBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.quickpayment.QuickPaymentBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.wmcard.WmCardBlock;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

@DynamicBinder
public class BlockContainerBlock extends com.meituan.android.cube.pga.block.Block {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Child block types whose presence removes the container's vertical padding; isInstance also
     * matches their subclasses.
     */
    private Class[] blockClasses;

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "126789b69e8154e148ae981622f8f865", 4611686018427387904L)) {
            return (BlockContainerViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "126789b69e8154e148ae981622f8f865");
        }
        return new BlockContainerViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a8c9c4b103a148d71cd9ab0deadf795", 4611686018427387904L)) {
            return (BlockContainerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a8c9c4b103a148d71cd9ab0deadf795");
        }
        return new BlockContainerView(getContext());
    }

    public BlockContainerBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b14b535e58a5e20c0e61198f5f62b368", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b14b535e58a5e20c0e61198f5f62b368");
            return;
        }
        // Children of these types get no container padding. refreshView zeroes the top and bottom padding
        // when it finds one.
        this.blockClasses = new Class[]{AdditionalBargainBlock.class, WmCardBlock.class, PayByFriendBlock.class, QuickPaymentBlock.class, EnvironProtectBlock.class};
        // 10dp of top and bottom padding is the default until refreshView finds a listed child type. It
        // never restores it.
        int padding = DisplayUtils.dp2px(getContext(), 10.0f);
        // Left and right padding keep their current values; only top and bottom change.
        getRootView().setPadding(getRootView().getPaddingLeft(), padding, getRootView().getPaddingRight(), padding);
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49b4d01fab7c3ec81604101add983658", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49b4d01fab7c3ec81604101add983658");
            return;
        }
        super.refreshView();
        // This gives a 6dp top margin and 0 on the other sides. setMargins ignores the left and
        // right arguments.
        setMargins(0, DisplayUtils.dp2px(getContext(), 6.0f), 0, 0);
        // With no children the container is hidden at once and no padding check runs.
        if (getChildren().size() == 0) {
            getRootView().setVisibility(View.GONE);
            return;
        }
        // The container stays hidden unless at least one child block is visible
        boolean hidden = true;
        // True only when the last child scanned was GONE; since the scan stops at the first
        // visible child, it ends true only when all children are GONE.
        boolean childGone = false;
        for (com.meituan.android.cube.pga.block.Block aVar : (java.util.List<com.meituan.android.cube.pga.block.Block>) getChildren()) {
            Object[] objArr2 = {aVar};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // A patch for this per-child step replaces only the padding check; the visibility test
            // below still runs.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ed69fc774203442156476110ab64a70b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ed69fc774203442156476110ab64a70b");
            } else {
                // This check runs only for children up to and including the first visible one, so
                // a listed type placed after a visible child leaves the padding at 10dp. A match
                // zeroes the top and bottom padding and keeps left and right.
                for (Class cls : this.blockClasses) {
                    if (cls.isInstance(aVar)) {
                        View root = getRootView();
                        root.setPadding(root.getPaddingLeft(), 0, root.getPaddingRight(), 0);
                    }
                }
            }
            // For children GONE, VISIBLE, GONE the scan stops at the second. That leaves childGone false,
            // so the container is VISIBLE.
            childGone = aVar.getRootView().getVisibility() == View.GONE;
            if (!childGone) {
                break;
            }
        }
        View root = getRootView();
        if (!childGone) {
            hidden = false;
        }
        // hidden is cleared only through childGone, so the container is GONE exactly when every
        // child is GONE.
        root.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void setMargins(int i, int i2, int i3, int i4) {
        Object[] objArr = {0, Integer.valueOf(i2), 0, Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3f3465aa422bcc82254aaada37b08bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3f3465aa422bcc82254aaada37b08bd");
            return;
        }
        // The cast requires the root's layout parameters to be LinearLayout ones or null; when
        // null, new MATCH_PARENT by WRAP_CONTENT parameters are made.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getRootView().getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(0, i2, 0, i4);
        // Setting the parameters back makes the root apply the new margins, even when the existing
        // object was changed in place.
        getRootView().setLayoutParams(layoutParams);
    }
}
