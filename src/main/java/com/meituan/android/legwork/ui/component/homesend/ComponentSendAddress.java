/*
 * Shows the sender and recipient address block as a component view: it implements
 * HomeSendAddressView by forwarding each address, listener and recommend-pop call to the cell
 * field inherited from BaseCellView. getCell supplies a DefaultHomeSendAddressView as the cell
 * implementation. Each non-constructor method except getComponentId first asks PatchProxy whether
 * a replacement is registered through quickRedirect. When one is, the call goes to accessDispatch
 * and the local body is skipped. Delegating methods dereference cell with no null check, so cell
 * must be set before any of them is called.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * desc:寄件地址
 */
public class ComponentSendAddress extends BaseCellView<HomeSendAddressView> implements HomeSendAddressView {
    /**
     * Static hook shared by all instances and passed to every PatchProxy check; the checks compare
     * it with each method's key to decide whether to divert the call.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The patch check runs after super(context) and has no else branch, so any dispatched code
     * runs in addition to the base construction, never instead of it.
     */
    public ComponentSendAddress(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "e6c38a5bf87047a66d8fb929b5463a96", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "e6c38a5bf87047a66d8fb929b5463a96");
        }
    }

    /**
     * Layout-inflation constructor; as with the one-argument form, base initialisation with the
     * attributes always happens before the patch check.
     */
    public ComponentSendAddress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "663d8d4f002ebd08bf1a4161e8a06c0f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "663d8d4f002ebd08bf1a4161e8a06c0f");
        }
    }

    /**
     * Returns the object that later receives every delegated call; a patched version may return a
     * different HomeSendAddressView, cast from the dispatch result.
     */
    @Override
    public HomeSendAddressView getCell() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "455efcb5bb95d26dc5d1e929b7cf172b", 4611686018427387904L)) {
            return (HomeSendAddressView) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "455efcb5bb95d26dc5d1e929b7cf172b");
        }
        // A new instance is created on each call, so calling getCell repeatedly yields separate
        // objects rather than a shared one.
        return new DefaultHomeSendAddressView();
    }

    /**
     * Has no patch check, so the id is always the SEND_ADDRESS constant regardless of any
     * registered patch.
     */
    @Override
    public String getComponentId() {
        return ComponentIds.SEND_ADDRESS;
    }

    /**
     * Passes the sender address unchanged to the cell; null handling is whatever the cell does.
     */
    @Override
    public void updateSender(OrderAddress address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, quickRedirect, false, "e49381a56ada8b8e7ceb3c21b350d12c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, quickRedirect, false, "e49381a56ada8b8e7ceb3c21b350d12c");
        } else {
            cell.updateSender(address);
        }
    }

    /**
     * Mirrors updateSender but for the recipient side of the block.
     */
    @Override
    public void updateRecipient(OrderAddress address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, quickRedirect, false, "f589598eed162ff80f18724a513fe99b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, quickRedirect, false, "f589598eed162ff80f18724a513fe99b");
        } else {
            cell.updateRecipient(address);
        }
    }

    /**
     * Takes no arguments, so an empty Object array is passed to both PatchProxy calls.
     */
    @Override
    public void clearAddress() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2199c82a2b251f00879802792e3a837e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2199c82a2b251f00879802792e3a837e");
        } else {
            cell.clearAddress();
        }
    }

    /**
     * Listener registration is forwarded, so the cell, not this view, owns the click target for
     * the sender area.
     */
    @Override
    public void setOnSenderClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "9cbc01b0bf8c5ae957ad5e07416e5baa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "9cbc01b0bf8c5ae957ad5e07416e5baa");
        } else {
            cell.setOnSenderClickListener(listener);
        }
    }

    /**
     * Separate from the sender click listener: this one is handed to the cell under its own
     * method, so both can be set independently.
     */
    @Override
    public void setOnSenderContactListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "92723603468359b74771bf33b74df66e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "92723603468359b74771bf33b74df66e");
        } else {
            cell.setOnSenderContactListener(listener);
        }
    }

    @Override
    public void setOnRecipientClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "9c3ff094802ff1f3d0d39a0c9610329c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "9c3ff094802ff1f3d0d39a0c9610329c");
        } else {
            cell.setOnRecipientClickListener(listener);
        }
    }

    @Override
    public void setOnRecipientContactListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "6a3a5ef35d14e95751b5d66037319331", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "6a3a5ef35d14e95751b5d66037319331");
        } else {
            cell.setOnRecipientContactListener(listener);
        }
    }

    /**
     * The degrade listener is stored or used by the cell; this view keeps no copy of its own.
     */
    @Override
    public void setAddressInfo(AddressDegradeListener info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, quickRedirect, false, "853cd7d4ca1d56d342fe3263cb8f07d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, quickRedirect, false, "853cd7d4ca1d56d342fe3263cb8f07d6");
        } else {
            cell.setAddressInfo(info);
        }
    }

    /**
     * The container is passed through so the cell can attach the recommendation pop to it; the
     * callback reports back through RecommendPopCallback.
     */
    @Override
    public void showRecommendPop(OrderAddress sender, ViewGroup container, RecommendPopCallback callback) {
        if (PatchProxy.isSupport(new Object[]{sender, container, callback}, this, quickRedirect, false, "c1898491f91451cc185159230c6ae370", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sender, container, callback}, this, quickRedirect, false, "c1898491f91451cc185159230c6ae370");
        } else {
            cell.showRecommendPop(sender, container, callback);
        }
    }

    /**
     * Intended to be called after the container's layout changes, so the cell can reposition a pop
     * it placed in that container.
     */
    @Override
    public void updateRecommendPosition(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, quickRedirect, false, "c5872f8e011c286508f0a9193a499b3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, quickRedirect, false, "c5872f8e011c286508f0a9193a499b3f");
        } else {
            cell.updateRecommendPosition(container);
        }
    }

    /**
     * The boolean is packed as byte 1 for true and 0 for false in the argument array, identically
     * in both PatchProxy calls, so a patch sees the same encoding it is checked with.
     */
    @Override
    public void closeRecommendPop(boolean anim) {
        if (PatchProxy.isSupport(new Object[]{anim ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "b84a1424d46fe90f4b4d7dcde54d7cab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{anim ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "b84a1424d46fe90f4b4d7dcde54d7cab");
        } else {
            cell.closeRecommendPop(anim);
        }
    }

    /**
     * The patched path unboxes the dispatch result to boolean; otherwise the answer comes straight
     * from the cell.
     */
    @Override
    public boolean hasRecommendPopShowed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e0aa975e3a52f007a7964a4ff9131e28", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e0aa975e3a52f007a7964a4ff9131e28");
        } else {
            return cell.hasRecommendPopShowed();
        }
    }

    /**
     * Reports the cell's decision on whether the recommended sender is in use, with the same
     * patch-or-cell routing as hasRecommendPopShowed.
     */
    @Override
    public boolean useRecommendSender() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fff5bf3a4e196800f0168d9d6511e635", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fff5bf3a4e196800f0168d9d6511e635");
        } else {
            return cell.useRecommendSender();
        }
    }

    /**
     * All degrade behaviour lives in the cell; this method only chooses between the patch and the
     * cell.
     */
    @Override
    public void handleAddressDegrade() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a93231489b96abed1df6bbf510e57b45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a93231489b96abed1df6bbf510e57b45");
        } else {
            cell.handleAddressDegrade();
        }
    }

    /**
     * addressType is boxed into the argument array alongside the message, so the patch receives
     * both values in call order.
     */
    @Override
    public void notifyAddressOutOfRange(String message, int addressType) {
        if (PatchProxy.isSupport(new Object[]{message, addressType}, this, quickRedirect, false, "c7dde770e87e0cb2b70c73ec808fa3c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, addressType}, this, quickRedirect, false, "c7dde770e87e0cb2b70c73ec808fa3c5");
        } else {
            cell.notifyAddressOutOfRange(message, addressType);
        }
    }

    /**
     * Query counterpart of notifyAddressOutOfRange; the same addressType value selects which
     * address the cell checks.
     */
    @Override
    public boolean isAddressOutOfRange(int addressType) {
        if (PatchProxy.isSupport(new Object[]{addressType}, this, quickRedirect, false, "1e6a273381db1a203b3b1b8ed328a07a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{addressType}, this, quickRedirect, false, "1e6a273381db1a203b3b1b8ed328a07a");
        } else {
            return cell.isAddressOutOfRange(addressType);
        }
    }

    /**
     * Overrides drawing so the cell can paint onto the same canvas as this view.
     */
    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "c1d4e06bfee0d94d7d8f33032b2e3207", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "c1d4e06bfee0d94d7d8f33032b2e3207");
        } else {
            // The view's own drawing comes first and the cell draws after it, so anything the cell
            // paints lands on top; swapping the two lines would let the view cover the cell's
            // output.
            super.draw(canvas);
            cell.draw(canvas);
        }
    }
}
