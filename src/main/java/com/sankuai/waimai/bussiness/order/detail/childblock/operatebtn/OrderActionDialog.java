/*
 * Shows a cancellable dialog that lists the sub labels of an order button, with an optional
 * header, store call and IM buttons and an address-change link. The constructor keeps the order
 * and listener, fetches the OrderDetailShareData for the context and then calls createView;
 * bindData later fills the views from a ButtonItem and, when asked, shows them in a CustomDialog.
 * The sub label with code 2028 becomes the header and the others become list rows. A tap on a row
 * or a contact button runs its action and closes the dialog. Most methods first let PatchProxy
 * redirect the call and run their own body only when isSupport is false.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.order.api.model.ButtonItem;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;
import com.sankuai.waimai.bussiness.order.detail.im.ImChatLauncher;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.PoiInfo2;
import com.sankuai.waimai.bussiness.order.detail.platform.OrderDetailShareData;
import com.sankuai.waimai.bussiness.order.detail.util.OrderDetailTextUtils;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.MaxHeightListView;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class OrderActionDialog extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private RelativeLayout callAndImLayout;
    private ImageView imButton;
    private ImageView telButton;
    private MaxHeightListView listView;
    private LinearLayout modifyAddressLayout;
    private TextView modifyAddressText;
    private View headerView;
    private TextView headerDescView;
    private ButtonAdapter adapter;
    /**
     * Taken from orderIdText at construction; it stays null when no order is given, and a null or
     * empty id turns the 2029 row action into a plain close.
     */
    String orderId;
    /**
     * Set at construction and replaced near the end of each bindData; the header and contact part
     * of bindData still read the earlier value.
     */
    OrderDetailResponse orderDetail;
    OrderActionListener listener;
    private String source;
    /**
     * Non-null only while a dialog built by bindData is live; it is cleared on dismiss and after a
     * row tap, so every use checks for null first.
     */
    CustomDialog dialog;
    /**
     * Per-context shared data that supplies the arrays and text handed on by the call and IM
     * handlers.
     */
    private OrderDetailShareData shareData;

    public interface OrderActionListener {
        void onAction(OrderDetailResponse orderDetailResponse);
    }

    /**
     * These static accessors let the anonymous listeners reach the inherited context; both return
     * the same object.
     */
    public static Context contextOf(OrderActionDialog orderActionDialog) {
        return orderActionDialog.context;
    }

    public static Context resourceContextOf(OrderActionDialog orderActionDialog) {
        return orderActionDialog.context;
    }

    /**
     * Logs the click and dismisses the dialog before calling. Only a callMode of 1 goes through
     * callWithOrder with the order id and share text. A missing order, missing common info or any
     * other mode falls back to callNumbers, which casts the context to Activity and so needs one.
     */
    public static void handleCallClick(OrderActionDialog orderActionDialog) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, orderActionDialog, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            orderActionDialog.logClick("");
            if (orderActionDialog.dialog != null) {
                orderActionDialog.dialog.dismiss();
            }
            if (orderActionDialog.orderDetail == null || orderActionDialog.orderDetail.orderCommonInfo == null || orderActionDialog.orderDetail.orderCommonInfo.callMode != 1) {
                OrderActionUtils.callNumbers((Activity) orderActionDialog.context, new String[][]{orderActionDialog.shareData.imageUrls});
                return;
            }
            OrderActionUtils.callWithOrder(orderActionDialog.context, orderActionDialog.orderId, orderActionDialog.shareData.getShareText(), 1, new String[][]{orderActionDialog.shareData.descriptions});
            return;
        }
        PatchProxy.accessDispatch(objArr, orderActionDialog, changeQuickRedirect2, false, "");
    }

    /**
     * Opens the store chat only when both the order and its poiInfo are present. An orderId that
     * parseLong cannot read is passed as 0. The context is cast to Activity, so the dialog must be
     * created with one.
     */
    public static void handleImClick(OrderActionDialog orderActionDialog) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, orderActionDialog, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            orderActionDialog.logClick("");
            if (orderActionDialog.dialog != null) {
                orderActionDialog.dialog.dismiss();
            }
            if (!(orderActionDialog.orderDetail == null || orderActionDialog.orderDetail.poiInfo == null)) {
                ImChatLauncher.openPoiChat((Activity) orderActionDialog.context, 3, NumberUtils2.parseLong(orderActionDialog.orderId, 0L), orderActionDialog.orderDetail.serverTime, 0L, 10, orderActionDialog.source, false, orderActionDialog.shareData.extras, orderActionDialog.orderDetail);
            }
        } else {
            PatchProxy.accessDispatch(objArr, orderActionDialog, changeQuickRedirect2, false, "");
        }
    }

    /**
     * A null order leaves orderId null. createView runs last, after the listener, order, share
     * data and source are all assigned.
     */
    public OrderActionDialog(@NonNull Context context, OrderDetailResponse orderDetailResponse, String str, OrderActionListener orderActionListener) {
        super(context);
        Object[] objArr = {context, orderDetailResponse, str, orderActionListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            this.listener = orderActionListener;
            this.orderDetail = orderDetailResponse;
            this.shareData = ShareDataManager.get(context, OrderDetailShareData.class);
            if (this.orderDetail != null) {
                this.orderId = this.orderDetail.orderIdText;
            }
            this.source = str;
            createView(null);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Inflated without a parent. The view references looked up here are what bindData and
        // bindContactWays write to, so bindData is only usable after construction.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.wm_order_detail_after_sale_dialog, null, false);
        this.headerView = dialogView.findViewById(R.id.layout_food_security_dialog_header);
        this.headerDescView = (TextView) dialogView.findViewById(R.id.header_item_desc);
        this.titleView = (TextView) dialogView.findViewById(R.id.txt_dialog_title);
        this.callAndImLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_dialog_call_and_im_info);
        this.imButton = (ImageView) dialogView.findViewById(R.id.img_dialog_im);
        this.telButton = (ImageView) dialogView.findViewById(R.id.img_dialog_tel);
        this.listView = (MaxHeightListView) dialogView.findViewById(R.id.lv_food_security_choose_dialog);
        // Caps the list height at 225 dp, so long label lists scroll inside the dialog; at a
        // screen density of 2 that is 450 px.
        this.listView.setMaxHeight(DisplayUtils.dp2px(context, 225.0f));
        this.modifyAddressLayout = (LinearLayout) dialogView.findViewById(R.id.modify_address_layout);
        this.modifyAddressText = (TextView) dialogView.findViewById(R.id.modify_address_txt);
        return dialogView;
    }

    public final void bindData(OrderDetailTextUtils.ActionClickListener actionClickListener, OrderDetailResponse orderDetailResponse, ButtonItem buttonItem, boolean z) {
        Object[] objArr = {actionClickListener, orderDetailResponse, buttonItem, z ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            // buttonItem must be non-null, but its sub label list may be null or empty; that hides
            // the header and leaves the list without rows.
            ButtonItem.SubLabel headerItem = findHeaderItem(buttonItem.mSubLabelList);
            Object[] objArr2 = {headerItem};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                if (headerItem == null) {
                    this.headerView.setVisibility(View.GONE);
                } else {
                    this.headerView.setVisibility(View.VISIBLE);
                    this.titleView.setText(headerItem.title);
                    if (!TextUtils.isEmpty(headerItem.desc)) {
                        this.headerDescView.setVisibility(View.VISIBLE);
                        this.headerDescView.setText(headerItem.desc);
                    } else {
                        this.headerDescView.setVisibility(View.GONE);
                    }
                    // Contact buttons are bound only when a header exists. They are bound from
                    // this.orderDetail, which still holds the order from construction or the
                    // previous bindData because the parameter is stored further down.
                    bindContactWays(this.orderDetail);
                }
            } else {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            }
            // filterItems returns null for a null or empty list, so items may be null here.
            List<ButtonItem.SubLabel> items = filterItems(buttonItem.mSubLabelList);
            // Codes are matched against the filtered rows: a 2029 row logs a plain view event, and
            // a 2003 row logs one carrying order id, status codes and the current time.
            if (containsCode(items, 2029)) {
                logView("");
            }
            if (containsCode(items, 2003) && this.orderDetail != null && this.orderDetail.orderCommonInfo != null) {
                // SimpleDateFormat formats in the device's default time zone with the pattern
                // yyyy-MM-dd HH:mm:ss; the locale only affects locale-sensitive symbols.
                JudasLogger.view("").put("order_id", this.orderDetail.orderIdText).put("order_status", this.orderDetail.orderCommonInfo.orderStatus).put("status_code", this.orderDetail.orderCommonInfo.statusCode).put("viewtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Long.valueOf(System.currentTimeMillis()))).send();
            }
            // The listener is replaced on each bind and captures this call's items list, so a tap
            // position is looked up in that list.
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    Object[] objArr = {adapterView, view, Integer.valueOf(i), new Long(j)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    // Only codes 2003 and 2029 have actions, and any other code just closes the
                    // dialog. A 2003 row hands the current order to the listener. A 2029 row opens
                    // the route held in wm_order_security_scheme with the order id and is_resend
                    // 0, but only when an order id exists.
                    switch (items.get(i).code) {
                        case 2003:
                            if (OrderActionDialog.this.listener != null) {
                                OrderActionDialog.this.listener.onAction(OrderActionDialog.this.orderDetail);
                                break;
                            }
                            break;
                        case 2029:
                            if (!TextUtils.isEmpty(OrderActionDialog.this.orderId)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderid", OrderActionDialog.this.orderId);
                                bundle.putInt("is_resend", 0);
                                Router.open(OrderActionDialog.contextOf(OrderActionDialog.this), OrderActionDialog.resourceContextOf(OrderActionDialog.this).getResources().getString(R.string.wm_order_security_scheme), bundle);
                                OrderActionDialog.this.logClick("");
                                break;
                            }
                            break;
                    }
                    // After any row tap the dialog is closed and the reference dropped, so later
                    // handlers see no live dialog.
                    if (OrderActionDialog.this.dialog != null && OrderActionDialog.this.dialog.isShowing()) {
                        OrderActionDialog.this.dialog.dismiss();
                        OrderActionDialog.this.dialog = null;
                    }
                }
            });
            // The first bind wraps the items list itself in a new adapter; later binds keep that
            // adapter and copy into its list instead.
            if (this.adapter == null) {
                this.adapter = new ButtonAdapter(this.context, items);
                this.listView.setAdapter(this.adapter);
            } else {
                ButtonAdapter buttonAdapter = this.adapter;
                Object[] objArr3 = {items};
                ChangeQuickRedirect changeQuickRedirect4 = ButtonAdapter.changeQuickRedirect;
                if (!PatchProxy.isSupport(objArr3, buttonAdapter, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                    // A null or empty new list skips the update and leaves the previous rows on
                    // screen; otherwise the adapter's list is cleared, refilled and notified.
                    if (!ListUtils.isEmpty(items)) {
                        buttonAdapter.items.clear();
                        buttonAdapter.items.addAll(items);
                        buttonAdapter.notifyDataSetChanged();
                    }
                } else {
                    PatchProxy.accessDispatch(objArr3, buttonAdapter, changeQuickRedirect4, false, "");
                }
            }
            // z decides whether a dialog is built and shown now; with false only the views are
            // filled. Cancel closes the dialog without any action, and the dismiss listener nulls
            // the field however the dialog closes.
            if (z) {
                this.dialog = new CustomDialog.Builder(this.context).setView(getView()).setNegativeButton(R.string.cancel, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        Object[] objArr = {dialogInterface};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        OrderActionDialog.this.dialog = null;
                    }
                }).show();
            }
            // The new order is stored only here, after the header and the logging above have used
            // the earlier one; the address section below reads the new one.
            this.orderDetail = orderDetailResponse;
            // When the order has an editable address, buildClickableText turns callPoiDesc into a
            // SpannableStringBuilder tied to actionClickListener. LinkMovementMethod lets that
            // text receive taps, and the transparent highlight color suppresses the tap tint.
            if (OrderDetailTextUtils.hasEditableAddress(this.orderDetail)) {
                this.modifyAddressLayout.setVisibility(View.VISIBLE);
                String callPoiDesc = this.orderDetail.addressModifyInfo.callPoiDesc;
                // this.dialog may be null here when z is false and no earlier dialog is still
                // open.
                SpannableStringBuilder buildClickableText = OrderDetailTextUtils.buildClickableText(this.context, this.dialog, callPoiDesc, actionClickListener, "");
                this.modifyAddressText.setHighlightColor(this.context.getResources().getColor(R.color.wm_common_transparent));
                this.modifyAddressText.setMovementMethod(LinkMovementMethod.getInstance());
                this.modifyAddressText.setText(buildClickableText);
                // The address view event is sent only when a dialog was just shown.
                if (z) {
                    JudasLogger.view("").withTag("").send();
                    return;
                }
                return;
            }
            this.modifyAddressLayout.setVisibility(View.GONE);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    // The sub label with code 2028 is shown as the dialog header.
    private ButtonItem.SubLabel findHeaderItem(List<ButtonItem.SubLabel> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (ButtonItem.SubLabel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        // The first label with code 2028 wins; any later 2028 labels are not used as the header,
        // and filterItems drops them from the list as well.
        for (ButtonItem.SubLabel subLabel : list) {
            if (subLabel.code == 2028) {
                return subLabel;
            }
        }
        return null;
    }

    // All sub labels except the header one fill the list.
    private List<ButtonItem.SubLabel> filterItems(List<ButtonItem.SubLabel> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Null rather than an empty list comes back for empty input. For example, labels with
        // codes 2028, 2003 and 2029 yield the 2003 and 2029 labels in their original order.
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        List<ButtonItem.SubLabel> filtered = new ArrayList<>();
        for (ButtonItem.SubLabel subLabel : list) {
            if (subLabel.code != 2028) {
                filtered.add(subLabel);
            }
        }
        return filtered;
    }

    private boolean containsCode(List<ButtonItem.SubLabel> list, int i2) {
        Object[] objArr = {list, Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        } else if (ListUtils.isEmpty(list)) {
            return false;
        } else {
            // A linear scan that stops at the first match; null or empty input gives false.
            for (int index = 0; index < list.size(); index++) {
                if (list.get(index).code == i2) {
                    return true;
                }
            }
            return false;
        }
    }

    private void bindContactWays(OrderDetailResponse detail) {
        Object[] objArr = {detail};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            // With no order, no store info or no contact ways, the whole call and IM row is
            // hidden.
            if (detail == null || detail.poiInfo == null || detail.poiInfo.contactWay == null || detail.poiInfo.contactWay.size() == 0) {
                this.callAndImLayout.setVisibility(View.GONE);
            } else {
                this.callAndImLayout.setVisibility(View.VISIBLE);
                // Both buttons start hidden and each contact way may reveal one, so a button shows
                // only if some entry supports it; later entries of the same type set its listener
                // again.
                this.telButton.setVisibility(View.GONE);
                this.imButton.setVisibility(View.GONE);
                for (PoiInfo2.ContactWay contactWay : detail.poiInfo.contactWay) {
                    if (contactWay != null) {
                        if (contactWay.type == OrderActionUtils.CONTACT_TYPE_PHONE) {
                            this.telButton.setVisibility(View.VISIBLE);
                            logView("");
                            // Without an icon URL the phone button keeps its current image.
                            if (!TextUtils.isEmpty(contactWay.icon)) {
                                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                                request.context = this.context;
                                request.quality = ImageQualityUtil.getQuality(0);
                                request.url = contactWay.icon;
                                request.into(this.telButton);
                            }
                            this.telButton.setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onClick(View view) {
                                    Object[] objArr = {view};
                                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                        return;
                                    }
                                    OrderActionDialog.handleCallClick(OrderActionDialog.this);
                                }
                            });
                        }
                        if (contactWay.type == OrderActionUtils.CONTACT_TYPE_IM && contactWay.poiIm != null) {
                            // Status 1 hides the IM button even if an earlier entry showed it; any
                            // other status shows it and sets its click handler.
                            if (contactWay.poiIm.imEntranceStatus == 1) {
                                this.imButton.setVisibility(View.GONE);
                            } else {
                                logView("");
                                this.imButton.setVisibility(View.VISIBLE);
                                this.imButton.setOnClickListener(new View.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void onClick(View view) {
                                        Object[] objArr = {view};
                                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                                            return;
                                        }
                                        OrderActionDialog.handleImClick(OrderActionDialog.this);
                                    }
                                });
                                // A server icon takes priority. Without one, status 2 gets the
                                // unclickable drawable and every other status gets the normal one;
                                // the click handler is set in all of these cases.
                                if (!TextUtils.isEmpty(contactWay.icon)) {
                                    ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                                    request.context = this.context;
                                    request.quality = ImageQualityUtil.getQuality(0);
                                    request.url = contactWay.icon;
                                    request.into(this.imButton);
                                } else if (contactWay.poiIm.imEntranceStatus == 2) {
                                    this.imButton.setImageResource(R.drawable.wm_order_detail_ic_im_unclickable);
                                } else {
                                    this.imButton.setImageResource(R.drawable.wm_order_detail_ic_im);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    /**
     * Sends a click event tagged with the order id and order status; nothing is sent when no order
     * is set.
     */
    public void logClick(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.orderDetail != null) {
            JudasLogger.click(str).put("order_id", this.orderDetail.orderIdText).put("order_status", this.orderDetail.orderCommonInfo.orderStatus).send();
        }
    }

    /**
     * Sends the same fields as logClick, but as a view event; it is called while binding rows and
     * contact buttons.
     */
    private void logView(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.orderDetail != null) {
            JudasLogger.view(str).put("order_id", this.orderDetail.orderIdText).put("order_status", this.orderDetail.orderCommonInfo.orderStatus).send();
        }
    }
}
