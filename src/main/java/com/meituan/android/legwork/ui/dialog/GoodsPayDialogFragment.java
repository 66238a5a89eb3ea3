/*
 * Bottom-sheet dialog that shows the goods payment amount for an order and up to three pickup
 * photos. newInstance serializes the order into the arguments and shows the dialog; onViewCreated
 * reads the order back, dismisses when it is missing, wires click listeners built from the
 * fragment and the order onto the amount, the controls and each photo, then fills in the amount
 * and photos. onStart places the window at the bottom, onCancel reports a statistics event while
 * isPaid is false, and onDismiss tells the callback. The order is not cached: onViewCreated and
 * onCancel each read it again from the arguments.
 */
package com.meituan.android.legwork.ui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodsPayDialogFragment extends BaseDialogFragment {
    private TextView confirmView;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private TextView amountView;
    /**
     * Set only by newInstance and held outside the arguments, so a fragment recreated from its
     * arguments has no callback.
     */
    GoodsPayCallback listener;
    /**
     * False from the constructor; while it stays false, cancelling the dialog reports a statistics
     * event.
     */
    boolean isPaid;
    /**
     * Set when the dialog is left with the back key.
     */
    boolean backKeyPressed;
    public static ChangeQuickRedirect quickRedirect;

    public GoodsPayDialogFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b00f30198c69f6bde95613f1e6853026", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b00f30198c69f6bde95613f1e6853026");
            return;
        }
        isPaid = false;
    }

    /**
     * Shows the dialog immediately and returns it; the order goes into the bundle as a
     * Serializable and getOrderDetail reads it back under the same key.
     */
    public static GoodsPayDialogFragment newInstance(FragmentManager manager, OrderDetailBean orderDetailBean, GoodsPayCallback listener) {
        Object[] objArr = {manager, orderDetailBean, listener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c78303fd3457344a3fb9e4fad565fa98", 4611686018427387904L)) {
            return (GoodsPayDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c78303fd3457344a3fb9e4fad565fa98");
        }
        GoodsPayDialogFragment goodsPayDialogFragment = new GoodsPayDialogFragment();
        goodsPayDialogFragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putSerializable("keyOrderDetailBean", orderDetailBean);
        goodsPayDialogFragment.setArguments(bundle);
        goodsPayDialogFragment.show(manager, "GoodsPayDialogFragment");
        return goodsPayDialogFragment;
    }

    /**
     * onDismissed is called from onDismiss whenever a callback is set.
     */
    public interface GoodsPayCallback {
        void onPayConfirmed();

        void onDismissed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d87b12b0aad14a501905290e8ec1a700", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d87b12b0aad14a501905290e8ec1a700");
        }
        return layoutInflater.inflate(R.layout.legwork_goods_pay_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6fddf986bed20cb6c40118f4000ba65d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6fddf986bed20cb6c40118f4000ba65d");
            return;
        }
        super.onViewCreated(view, bundle);
        OrderDetailBean orderDetail = getOrderDetail();
        // Without an order nothing can be bound, so the dialog closes before any view lookup.
        if (orderDetail == null) {
            dismiss();
            return;
        }
        Object[] initArgs = {view, orderDetail};
        ChangeQuickRedirect initRedirect = quickRedirect;
        // Patch point for view binding; when it takes over, the lookups below are skipped but the
        // data binding further down still runs.
        if (PatchProxy.isSupport(initArgs, this, initRedirect, false, "535cdd73d25652dfe0010f06be918fe3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(initArgs, this, initRedirect, false, "535cdd73d25652dfe0010f06be918fe3");
        } else if (view != null) {
            this.firstImage = (ImageView) view.findViewById(R.id.legwork_goods_pay_iv_first);
            this.secondImage = (ImageView) view.findViewById(R.id.legwork_goods_pay_iv_second);
            this.thirdImage = (ImageView) view.findViewById(R.id.legwork_goods_pay_iv_third);
            this.amountView = (TextView) view.findViewById(R.id.legwork_pay_goods_amount);
            // Each listener factory receives this fragment and the order, so handlers act on the
            // order read when the view was bound.
            this.amountView.setOnClickListener(GoodsPayInstructionListener.create(this, orderDetail));
            view.findViewById(R.id.legwork_goods_pay_dismiss_dialog).setOnClickListener(GoodsPayDismissListener.create(this, orderDetail));
            view.findViewById(R.id.legwork_goods_pay_cancel).setOnClickListener(GoodsPayCloseListener.create(this, orderDetail));
            this.confirmView = (TextView) view.findViewById(R.id.legwork_goods_pay_confirm);
            this.confirmView.setOnClickListener(GoodsPayConfirmListener.create(this, orderDetail));
            // The key listener goes on the dialog rather than a view, so it sees key events
            // wherever focus is.
            getDialog().setOnKeyListener(GoodsPayBackKeyListener.create(this));
        }
        Object[] bindArgs = {orderDetail};
        ChangeQuickRedirect bindRedirect = quickRedirect;
        // Second patch point, covering the amount and photo binding.
        if (PatchProxy.isSupport(bindArgs, this, bindRedirect, false, "06591d744b4ba1424a6471110d0e41f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(bindArgs, this, bindRedirect, false, "06591d744b4ba1424a6471110d0e41f3");
        } else if (orderDetail != null) {
            double d = orderDetail.goodsPayAmount;
            int i = 3;
            ImageView[] imageViews = {this.firstImage, this.secondImage, this.thirdImage};
            // The amount is set before the photos, so the confirm state is decided even when there
            // are no photos.
            updateAmount(orderDetail.goodsNeedPay, d);
            ArrayList imageUrls = null;
            try {
                // pickupImages is parsed as a JSON array of strings; a parse failure is logged and
                // leaves imageUrls null, so no photo slot is filled.
                imageUrls = (ArrayList) new Gson().fromJson(orderDetail.pickupImages, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (JsonParseException e) {
                LogUtils3.error("GoodsPayDialogFragment", e);
            }
            if (imageUrls != null && !imageUrls.isEmpty()) {
                ArrayList previewUrls = new ArrayList(2);
                // The parameters go to the preview listener both as returned and as a HashMap: the
                // same object when it already is one, otherwise a new empty map.
                Map<String, Object> statisticsParams = StatisticsReporter.getOrderParams(orderDetail, null);
                HashMap hashMap;
                if (statisticsParams instanceof HashMap) {
                    hashMap = (HashMap) statisticsParams;
                } else {
                    hashMap = new HashMap();
                }
                // Caps the slot count at three: 5 URLs fill 3 slots, 2 URLs fill 2.
                if (imageUrls.size() <= 3) {
                    i = imageUrls.size();
                }
                // Only the third slot is hidden up front, so with two URLs it stays gone; the
                // first two keep their layout visibility until the loop shows them.
                if (this.thirdImage != null) {
                    this.thirdImage.setVisibility(View.GONE);
                }
                for (int index = 0; index < i; index++) {
                    if (imageViews[index] != null) {
                        imageViews[index].setVisibility(View.VISIBLE);
                        previewUrls.add(imageUrls.get(index));
                        Picasso.with(getContext()).load((String) imageUrls.get(index)).fit().into(imageViews[index]);
                        // The same previewUrls list is passed to every image listener while it is
                        // still growing; when slot index is wired it holds index + 1 URLs, e.g.
                        // the second photo is wired with index 1 and 2 entries.
                        imageViews[index].setOnClickListener(GoodsPayImagePreviewListener.create(this, statisticsParams, previewUrls, index, hashMap));
                    }
                }
            }
        }
    }

    /**
     * Reads the order from the arguments on each call; null arguments are logged and give null,
     * which makes onViewCreated dismiss.
     */
    private OrderDetailBean getOrderDetail() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43fcd1f8f1587dfafca8192c174bf321", 4611686018427387904L)) {
            return (OrderDetailBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43fcd1f8f1587dfafca8192c174bf321");
        } else if (getArguments() != null) {
            return (OrderDetailBean) BundleUtils.getSerializable(getArguments(), "keyOrderDetailBean");
        } else {
            LogUtils3.error("GoodsPayDialogFragment", "getArguments() is null");
            return null;
        }
    }

    /**
     * Called with the order's goodsNeedPay as i and goodsPayAmount as d. Missing views close the
     * dialog. Unless i is 1 and d is above zero, confirm is disabled and greyed and the amount
     * shows --; e.g. i 1 with d 12.5 shows the formatted 12.5, while i 0 or d 0 shows --. The last
     * branch does not touch confirm, which keeps its layout state.
     */
    public final void updateAmount(int i, double d) {
        Object[] objArr = {Integer.valueOf(i), Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1d27a35eefdac1b8f001b60832808ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1d27a35eefdac1b8f001b60832808ef");
        } else if (this.amountView == null || this.confirmView == null) {
            dismiss();
        } else if (i != 1 || d <= 0.0d) {
            this.confirmView.setEnabled(false);
            this.confirmView.setBackgroundColor(getResources().getColor(R.color.legwork_address_bg_gray));
            this.amountView.setText(getString(R.string.legwork_goods_dialog_pay_price, "--"));
        } else {
            this.amountView.setText(getString(R.string.legwork_goods_dialog_pay_price, TextFormatUtils.formatDecimal(d)));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e7a369390a37b1440e4e9f8dfa65f1f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e7a369390a37b1440e4e9f8dfa65f1f0");
            return;
        }
        super.onDismiss(dialogInterface);
        // Runs on every dismissal, including the dismiss calls in onViewCreated and updateAmount,
        // so the callback also hears of dialogs closed for lack of data.
        if (this.listener != null) {
            this.listener.onDismissed();
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7741d4e4988afac15372651757ae9f68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7741d4e4988afac15372651757ae9f68");
            return;
        }
        // Nothing runs here beyond the patch point and the default teardown.
        super.onDestroy();
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "116700dc60faa2b18bb38c7ebb0b95f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "116700dc60faa2b18bb38c7ebb0b95f3");
            return;
        }
        super.onStart();
        // Applied on each start, so the window placement is restored whenever the dialog comes
        // back to the foreground.
        setupWindow();
    }

    @Override
    public final void setupWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b55c0c2f01bbc52b889be527b41e8309", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b55c0c2f01bbc52b889be527b41e8309");
            return;
        }
        // A null window skips all styling.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.legwork_common_bg_color_transparent)));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The sheet sits at the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(window.getAttributes());
            window.setWindowAnimations(R.style.legwork_dialogAnim);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e285ebe6956e73088e57e04e4728495f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e285ebe6956e73088e57e04e4728495f");
            return;
        }
        super.onCancel(dialogInterface);
        // Cancellation is reported only while isPaid is false, with event parameters built from
        // the order read again from the arguments.
        if (!this.isPaid) {
            StatisticsReporter.reportEvent(this, "b_vg5j1eqc", "paotui_c_orddtl_sw", StatisticsReporter.getOrderParams(getOrderDetail(), null));
        }
    }
}
