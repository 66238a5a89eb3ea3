/*
 * Drives a horizontal bar of address category buttons on the order confirm screen. bind uses the
 * address item and a per-address counter in SharedPrefs to decide whether to show the bar. A
 * tapped button sends the chosen category to the server through saveCategory, and
 * SaveCategorySubscriber handles the reply. The close button raises that counter and hides the
 * bar, so bind keeps the bar hidden for that address once the count is above zero. The subscriber
 * and dialog callback read the activity, listener and bar layout straight from the fields, so the
 * constructor must run before any save. Each method first offers its call to PatchProxy and runs
 * its own body only when PatchProxy.isSupport is false.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.controller;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.adapter.ButtonAdapter;
import com.sankuai.waimai.bussiness.order.base.adapter.OnFastFilterItemClickListener;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.location.AddressCategory;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.manager.location.geo.UserAddressAPI;
import com.sankuai.waimai.platform.utils.sharedpreference.PlatformSPKeys;
import com.sankuai.waimai.platform.utils.sharedpreference.SharedPrefs;

public final class OrderConfirmLabelController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sends a click event for str and a view event for str2, skipping either one that is null or
     * empty, so a null argument suppresses that event. It is static and takes the controller so
     * that SaveCategoryDialogCallback can call it too.
     */
    public static void reportLog(OrderConfirmLabelController orderConfirmLabelController, String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, orderConfirmLabelController, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            if (!TextUtils.isEmpty(str)) {
                JudasLogger.clickEvent(str).withCid("").send();
            }
            if (!TextUtils.isEmpty(str2)) {
                JudasLogger.viewEvent(str2).withCid("").send();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, orderConfirmLabelController, changeQuickRedirect2, false, "");
    }

    /**
     * Shows the activity's loading indicator, then posts category i for address j with flag i2,
     * which is 0 from a button tap and 1 from the dialog's primary action. SaveCategorySubscriber
     * hides the indicator again on both reply and error. The activity must be a BaseActivity or
     * the cast throws.
     */
    public static void saveCategory(OrderConfirmLabelController orderConfirmLabelController, long j, int i, int i2) {
        Object[] objArr = {new Long(j), Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, orderConfirmLabelController, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            ((BaseActivity) orderConfirmLabelController.activity).showLoading();
            RetrofitHelper.subscribe(RetrofitHelper.getApi(UserAddressAPI.class).saveCategory(j, i, i2), new SaveCategorySubscriber(orderConfirmLabelController, j, i), orderConfirmLabelController.requestTag);
            return;
        }
        PatchProxy.accessDispatch(objArr, orderConfirmLabelController, changeQuickRedirect2, false, "");
    }

    /**
     * Key for the close counter. It is -1 after construction and is replaced on every bind call.
     */
    long addressId;
    Activity activity;
    private ImageView closeButton;
    private TextView guideTextView;
    private RecyclerView labelRecyclerView;
    LabelSelectListener listener;
    RelativeLayout labelLayout;
    /**
     * Handed to RetrofitHelper.subscribe with every save request made by this controller.
     */
    private Object requestTag;

    /**
     * Receives the label from a save reply, and only when that label is non-empty.
     */
    public interface LabelSelectListener {
        void onLabelSelected(String str);
    }

    /**
     * Keeps the arguments, looks up the bar's four views inside convertView and wires the close
     * button. convertView must contain recyclerView_label, img_close, ll_order_confirm_label and
     * txt_guide, or the later calls on those views throw.
     */
    public OrderConfirmLabelController(Activity activity2, View convertView, Object requestTag2, LabelSelectListener labelListener) {
        Object[] objArr = {activity2, convertView, requestTag2, labelListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.addressId = -1L;
        this.activity = activity2;
        this.requestTag = requestTag2;
        this.listener = labelListener;
        Object[] objArr2 = {convertView};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            return;
        }
        this.labelRecyclerView = convertView.findViewById(R.id.recyclerView_label);
        this.closeButton = convertView.findViewById(R.id.img_close);
        this.labelLayout = convertView.findViewById(R.id.ll_order_confirm_label);
        this.guideTextView = convertView.findViewById(R.id.txt_guide);
        // Lays the category buttons out in one horizontal, non-reversed row.
        this.labelRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                    // Count how often the label bar was closed for this address
                    SharedPrefs.setLabelCount(OrderConfirmLabelController.this.addressId, SharedPrefs.getLabelCount(OrderConfirmLabelController.this.addressId, 0) + 1, 0);
                    OrderConfirmLabelController.reportLog(OrderConfirmLabelController.this, "", null);
                    // This hides the bar only for the current screen. The raised counter is what
                    // keeps later bind calls from showing it again for the same address.
                    OrderConfirmLabelController.this.labelLayout.setVisibility(View.GONE);
                    return;
                }
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
        });
    }

    /**
     * Stores the address id, then shows the bar only if the item is non-null, its categoryIcon is
     * empty, it has at least one category and its stored close count is zero. Every other case
     * hides the bar. Example: an item with two categories, an empty icon and count 0 gets the
     * guide text, two buttons and a view event. The same item with count 1 is hidden.
     */
    public final void bind(AddressItem addressItem, long addressId2) {
        Object[] objArr = {addressItem, new Long(addressId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            this.addressId = addressId2;
            if (addressItem != null && TextUtils.isEmpty(addressItem.categoryIcon)) {
                // Reset the stored label counter after an app upgrade
                int versionCode = PlatformInfo.getInstance().getVersionCode();
                // Runs once per version code. Example: stored 0 (the default) and current 500
                // removes the key and stores 500, so the next bind on version 500 skips the
                // removal.
                if (versionCode > SharedPrefs.getInstance().getInt(PlatformSPKeys.OLD_VERSION, 0)) {
                    SharedPrefs.getInstance().remove(PlatformSPKeys.WM_ORDER_CONFIRM_LABEL_COUNT);
                    SharedPrefs.getInstance().putInt(PlatformSPKeys.OLD_VERSION, versionCode);
                }
                int labelCount = SharedPrefs.getLabelCount(addressId2, 0);
                if (addressItem.categories == null || addressItem.categories.size() == 0 || labelCount > 0) {
                    this.labelLayout.setVisibility(View.GONE);
                    return;
                }
                this.guideTextView.setText(addressItem.guideText);
                // A new adapter replaces any earlier one each time bind shows the bar, and the
                // listener is attached before the bar becomes visible.
                final ButtonAdapter buttonAdapter = new ButtonAdapter(this.activity, addressItem.categories);
                this.labelRecyclerView.setAdapter(buttonAdapter);
                buttonAdapter.listener = new OnFastFilterItemClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onItemClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            // The view's tag must hold a ButtonAdapter.ViewHolder or the cast
                            // throws. Its adapter position becomes the selection.
                            buttonAdapter.select(((ButtonAdapter.ViewHolder) view.getTag()).getAdapterPosition());
                            int position = buttonAdapter.selectedPosition;
                            // The selection is read back from selectedPosition and checked against
                            // the category list. A position such as -1, or one equal to the list
                            // size, sends nothing.
                            if (position >= 0 && position < addressItem.categories.size()) {
                                AddressCategory addressCategory = addressItem.categories.get(position);
                                JudasLogger.clickEvent("").withCid("").withLab("", addressCategory.category).send();
                                // The request uses addressItem.id with flag 0. The bar stays
                                // visible until the reply arrives.
                                OrderConfirmLabelController.saveCategory(OrderConfirmLabelController.this, addressItem.id, addressCategory.category, 0);
                                return;
                            }
                            return;
                        }
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    }
                };
                JudasLogger.viewEvent("").withCid("").send();
                this.labelLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.labelLayout.setVisibility(View.GONE);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }
}
