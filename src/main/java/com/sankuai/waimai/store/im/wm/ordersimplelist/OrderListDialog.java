/*
 * Builds a screen-wide dialog that lists orders through OrderSimpleListAdapter and serves as that
 * adapter's OrderItemListener. The constructor stores the host, creates the adapter, then inflates
 * and wires the dialog in initDialog; each step reads host.getActivity(), so the host comes first.
 * An order tap closes the dialog, logs an event and, depending on the host type, asks the session
 * bridge to send (type 1) or remind about (type 2) that order. A show-all tap only closes and
 * logs. The close icon, root view, back key and the dialog's own dismissal all lead into
 * dismiss().
 */
package com.sankuai.waimai.store.im.wm.ordersimplelist;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.business.im.utils.ImJudasConstants;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.store.util.DialogUtils2;

public final class OrderListDialog implements View.OnClickListener, OrderItemListener {

    /**
     * Robust hot-patch hook: each method first asks PatchProxy whether a patch covers it, and if
     * so hands the call over and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private View contentView;
    /**
     * Built once in initDialog; this class only ever closes it, through dismiss().
     */
    public CustomDialog dialog;
    /**
     * Created with an empty order list, so the dialog shows no rows until that list is filled.
     */
    public OrderSimpleListAdapter adapter;

    /**
     * Must be non-null: the constructor and initDialog call it without a check, though the tap
     * handlers still test it.
     */
    private OrderListHost host;
    private TextView promptView;

    public OrderListDialog(@NonNull OrderListHost host2) {

        Object[] objArr = {host2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
            return;
        }

        // Assigned first because the adapter and initDialog both read the host's Activity.
        host = host2;
        adapter = new OrderSimpleListAdapter(host.getActivity(), this);
        initDialog(this.adapter);
    }

    @Override
    public void onClick(View view) {

        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
            return;
        }

        // Clicks arrive from the close icon and from contentView itself; only these two ids close
        // the dialog, and any other id is ignored.
        if (view.getId() == R.id.iv_close || view.getId() == R.id.rl_root) {
            dismiss();
        }
    }

    private void dismiss() {

        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
            return;
        }

        // DialogUtils2 does the actual closing; the dismiss listener and the back-key handler both
        // route back here.
        DialogUtils2.dismiss(dialog);
    }

    private void initDialog(OrderSimpleListAdapter orderListAdapter) {

        Object[] objArr = {orderListAdapter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
            return;
        }

        // Inflated without a parent because the view is handed to the dialog through
        // setContentView further down.
        contentView = LayoutInflater.from(host.getActivity()).inflate(R.layout.wm_sc_simple_list_dialog, null, false);
        int widthPixels = DensityUtil.getScreenWidth(host.getActivity());
        CustomDialog.Builder builder = new CustomDialog.Builder(host.getActivity()).setCancelable(true).setOnDismissListener(new DialogInterface.OnDismissListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                Object[] objArr = {dialogInterface};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
                    return;
                }

                // Every dismissal of the dialog, whatever its cause, is routed through the outer
                // dismiss().
                OrderListDialog.this.dismiss();
            }
        });
        // Width is the full screen width from DensityUtil; -2 is the value of Android's
        // WRAP_CONTENT, so the height follows the content.
        builder.setSize(widthPixels, -2);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                Object[] objArr = {dialog, Integer.valueOf(keyCode), event};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
                }

                // Back closes the dialog; returning false leaves the key unconsumed, so the
                // dialog's own back handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    dismiss();
                }
                return false;
            }
        });
        dialog = builder.create();
        dialog.setContentView(contentView);
        promptView = contentView.findViewById(R.id.tv_send_prompt);
        // Type 2 switches the prompt to the remind-order text; other types keep the layout's
        // default prompt.
        if (host.getType() == 2) {
            promptView.setText(R.string.wm_sc_send_remind_order);
        }
        // The content view and the close icon share onClick, which decides by view id.
        contentView.setOnClickListener(this);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        RecyclerView mListView = contentView.findViewById(R.id.rv_goods_list);
        mListView.setAdapter(orderListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(host.getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onOrderClick(ImOrderInfo orderInfo) {

        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
            return;
        }

        // Closes first, so the dialog goes away even when host or bridge is null and nothing else
        // happens.
        dismiss();
        if (host != null && host.getBridge() != null) {
            // Logs the bridge's getPoiId() value, the order's orderViewID and status, and the host
            // type.
            JudasLogger.event("")
                    .page(ImJudasConstants.PAGE_ID)
                    .put("", host.getBridge().getPoiId())
                    .put("order_flow_bridge_id", orderInfo.orderViewID)
                    .put("order_status", orderInfo.status)
                    .put("type", host.getType())
                    .send();
            // Example: type 2 calls onRemindOrder and type 1 calls onSendOrder, both with null as
            // the second argument; any other type only logs.
            if (host.getType() == 2) {
                host.getBridge().onRemindOrder(orderInfo, null);
            } else if (host.getType() == 1) {
                host.getBridge().onSendOrder(orderInfo, null);
            }
        }
    }

    @Override
    public void onShowAllClick() {

        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
            return;
        }

        // Only closes and logs; the adapter row opens the app tab after this returns.
        dismiss();
        if (host != null && host.getBridge() != null) {
            JudasLogger.event("")
                    .page(ImJudasConstants.PAGE_ID)
                    .put("", host.getBridge().getPoiId())
                    .put("type", host.getType())
                    .send();
        }
    }
}
