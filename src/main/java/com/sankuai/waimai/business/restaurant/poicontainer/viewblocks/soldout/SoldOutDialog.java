/*
 * A BaseController that shows the list of sold-out order items in a custom dialog with an
 * acknowledge button. onCreateView inflates the layout and keeps the list view and button;
 * showOrders needs both, so the view must be created before showOrders is called. showOrders sets
 * a SoldOutAdapter on the list, builds and shows the dialog, and makes the button dismiss it. Any
 * dismissal reports onClosed to the listener and clears the dialog field.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.soldout;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.MaxHeightListView;

import java.util.ArrayList;

public final class SoldOutDialog extends BaseController {
    public static ChangeQuickRedirect changeRedirect;
    private TextView iKnowButton;
    private MaxHeightListView listView;
    private Context context;
    /**
     * Non-null only while a dialog built by showOrders is live; the dismiss listener and the
     * button handler both set it back to null.
     */
    CustomDialog dialog;
    /**
     * Called from the dismiss listener each time a dialog is dismissed; it must be non-null, since
     * it is called without a null check.
     */
    public SoldOutListener listener;

    public interface SoldOutListener {
        void onClosed();
    }

    public SoldOutDialog(@NonNull Context context2, SoldOutListener soldOutListener) {
        super(context2);
        Object[] objArr = {context2, soldOutListener};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36866bcbcfecf24235289990a06f4df0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36866bcbcfecf24235289990a06f4df0");
            return;
        }
        this.context = context2;
        this.listener = soldOutListener;
        // Creates the controller's view with a null parent; showOrders uses getRootView as the
        // dialog content.
        initView(null);
    }

    @Override // com.sankuai.waimai.platform.base.BaseController
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c5761a0b4ef3f330134655536dc49fd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c5761a0b4ef3f330134655536dc49fd");
        }
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.wm_restaurant_orderagain_soldout_dialog, viewGroup, false);
        this.listView = (MaxHeightListView) inflate.findViewById(R.id.sold_out_list);
        // Caps how tall the list may grow inside the dialog.
        this.listView.setMaxHeight(600);
        this.iKnowButton = (TextView) inflate.findViewById(R.id.sold_out_i_know);
        return inflate;
    }

    public final void showOrders(ArrayList<Order.SoldOutItem> arrayList) {
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07d61f098fa8b70711da72473671ae4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07d61f098fa8b70711da72473671ae4c");
            return;
        }
        // Each call creates a new adapter and a new dialog, and the dialog field is overwritten
        // without dismissing a dialog that may already be showing.
        this.listView.setAdapter(new SoldOutAdapter(this.context, arrayList));
        // The dialog's content is this controller's root view, which holds the list and button set
        // up in onCreateView.
        this.dialog = new CustomDialog.Builder(this.context).setView(getRootView()).setOnDismissListener(new DialogInterface.OnDismissListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override // android.content.DialogInterface.OnDismissListener
            public final void onDismiss(DialogInterface dialogInterface) {
                Object[] objArr = {dialogInterface};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                // Without a redirect, the listener is told first and the field is cleared after,
                // so onClosed still sees the dialog reference.
                if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ebad684331fc3a31ecbba9ca1c3d28d", 4611686018427387904L)) {
                    SoldOutDialog.this.listener.onClosed();
                    SoldOutDialog.this.dialog = null;
                    return;
                }
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ebad684331fc3a31ecbba9ca1c3d28d");
            }
        }).show();
        // The click listener is attached after the dialog is shown; until then, the button does
        // nothing new.
        this.iKnowButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "510cbd03b8e5d2976288e7dab397c42e", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "510cbd03b8e5d2976288e7dab397c42e");
                    return;
                }
                // The showing check lets repeated taps, or taps after the dialog is gone, do
                // nothing; dismiss also triggers the dismiss listener above, which calls onClosed.
                if (SoldOutDialog.this.dialog != null && SoldOutDialog.this.dialog.isShowing()) {
                    SoldOutDialog.this.dialog.dismiss();
                    SoldOutDialog.this.dialog = null;
                }
            }
        });
    }
}
