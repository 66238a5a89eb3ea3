/*
 * Runs the restaurant page's reminder strip and the popup shown when the shop is closed or the
 * address is outside its delivery range. createView inflates the strip, bindRemind fills it from a
 * JSON array and wires its close button, and updateRemindVisibility later shows or hides it from
 * the remindClosed flag and the stored remindData, so createView has to run before either of them.
 * showRecommendIfNeeded logs a view event and, unless the order manager's dayang flag is set,
 * builds a dialog that may list recommended shops through a routed list adapter. Tapping a row
 * opens that shop and logs the click, while closing the dialog any other way makes the shop cart
 * status view show its hint. Every method first offers its arguments to PatchProxy and skips its
 * own body when a redirect handles the call.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.PoiContainerDelegate;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.location.v2.WmAddress;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.RestRecommendPoi;
import com.sankuai.waimai.platform.page.IAdapter;
import com.sankuai.waimai.platform.widget.dialog.RemindDialog;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺页的提醒条及打烊/超出配送范围弹窗的block
 */
public final class PoiRemindBlock extends BaseController {
    /**
     * Static redirect slot that each PatchProxy.isSupport guard in this class consults, the static
     * methods included, before running the normal body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by createView; bindRemind and updateRemindVisibility use it without a null check,
     * so the strip must be inflated before they are called.
     */
    View remindView;
    /**
     * Besides resources and routing, the dismiss handler checks whether this is a
     * WMRestaurantActivity to reach the shop cart status view.
     */
    Activity activity;// 用于获取资源和跳转页面
    /**
     * Supplies the poi id, container type and dayang flag that showRecommendIfNeeded reads.
     */
    private OrderManager orderManager;
    /**
     * Reset to false each time a dialog is built and set true by any tap on a list row, the header
     * row included, so the dismiss listener can tell a row tap from any other way of closing.
     */
    boolean itemClicked;// 是否点击了推荐列表中的门店，未点击时弹窗关闭后展示购物车状态提示
    /**
     * Last non-null array given to bindRemind; while it is still null, updateRemindVisibility
     * keeps the strip hidden.
     */
    private JSONArray remindData;

    /**
     * Once the close button sets it, nothing in this class clears it again, so the strip stays
     * hidden for the life of this block.
     */
    boolean remindClosed;// 提醒条是否已被手动关闭

    public PoiRemindBlock(Activity activity, OrderManager orderManager) {
        super(activity);
        Object[] objArr = {activity, orderManager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d59993e88d990646fbf418a5185b0eb0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d59993e88d990646fbf418a5185b0eb0");
            return;
        }
        // The block starts with the strip allowed to show; views exist only after createView.
        this.remindClosed = false;
        this.activity = activity;
        this.orderManager = orderManager;
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e15db9c7f8a03368f384f6c1f1bf539e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e15db9c7f8a03368f384f6c1f1bf539e");
        }
        // Inflated with attachToRoot false, so the caller must add the returned view to the parent
        // itself.
        this.remindView = layoutInflater.inflate(R.layout.wm_restaurant_remind_layer, viewGroup, false);
        return this.remindView;
    }

    public final void bindRemind(Poi poi, JSONArray jSONArray) {
        Object[] objArr = {poi, jSONArray};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0eb67f14436018dd229095cf6637f8c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0eb67f14436018dd229095cf6637f8c1");
            return;
        }
        // A null array leaves the earlier data, text and listener untouched.
        if (jSONArray == null) {
            return;
        }
        this.remindData = jSONArray;
        // shopClosed stays true only for a non-null poi whose state is 3; a null poi counts as
        // open, so its reminders are still bound.
        boolean shopClosed = true;
        if (poi == null || poi.getState() != 3) {
            shopClosed = false;
        }
        if (!shopClosed) {
            // 非下班状态时才绑定提醒内容
            RemindDialog.showRemind(jSONArray, this.activity, this.remindView, (TextView) this.remindView.findViewById(R.id.txt_remind), (ImageView) this.remindView.findViewById(R.id.img_close), true);
        }
        // The close listener is attached whether or not the shop is closed, so a closed shop's
        // strip can still be dismissed.
        ImageView closeButton = (ImageView) this.remindView.findViewById(R.id.img_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "78708dc3aed6e99620265ffff1cba4ea", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "78708dc3aed6e99620265ffff1cba4ea");
                        return;
                    }
                    PoiRemindBlock poiRemindBlock = PoiRemindBlock.this;
                    // The flag is set along with hiding so the hide sticks: later
                    // updateRemindVisibility(true) calls see remindClosed and keep the strip gone.
                    poiRemindBlock.remindClosed = true;
                    poiRemindBlock.remindView.setVisibility(View.GONE);
                }
            });
        }
    }

    public final void updateRemindVisibility(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "070e03d82b2bbcf709e504896e684c29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "070e03d82b2bbcf709e504896e684c29");
        } else if (!z || this.remindClosed) {
            // GONE is written only when the view is not already GONE, so repeated calls don't set
            // the same visibility again.
            if (this.remindView.getVisibility() != View.GONE) {
                this.remindView.setVisibility(View.GONE);
            }
        } else {
            TextView remindText = (TextView) this.remindView.findViewById(R.id.txt_remind);
            // Example: z true and remindData set, but the text is only spaces; it trims to empty,
            // so the strip stays GONE.
            if (this.remindData == null || TextUtils.isEmpty(remindText.getText().toString().trim())) {
                if (this.remindView.getVisibility() != View.GONE) {
                    this.remindView.setVisibility(View.GONE);
                }
            } else {
                this.remindView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showRecommendIfNeeded(Poi poi, @Nullable RestRecommendPoi restRecommendPoi, boolean z) {
        Object[] objArr = {poi, restRecommendPoi, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "21e856130919f447d120cf713b10b109", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "21e856130919f447d120cf713b10b109");
            return;
        }
        // A null wrapper, a null list and an empty list all count as no recommendations.
        boolean hasRecommend = restRecommendPoi != null && restRecommendPoi.getPoiList() != null && !restRecommendPoi.getPoiList().isEmpty();
        boolean shopClosed = poi != null && poi.getState() == 3;// 商铺下班
        // z marks an address outside the delivery range; when neither it nor the closed state
        // holds, the method does nothing.
        if (shopClosed || z) {// 打烊或超配送范围
            EventInfo eventInfo = new EventInfo();
            Map<String, Object> labels = new HashMap<>();
            labels.put("poi_id", orderManager.getPoiId());
            labels.put("container_type", orderManager.getContainerType());
            labels.put("has_recommend", hasRecommend ? 1 : 0);
            eventInfo.val_lab = labels;
            EventName eventName = EventName.MGE;
            eventInfo.nm = eventName;
            eventInfo.val_bid = "b_rgj7Z";
            eventInfo.event_type = "view";
            // The view event goes out before any dialog decision, so it is logged even in dayang
            // mode or when the early return below follows; has_recommend is 1 or 0.
            Statistics.getChannel("waimai").writeEvent(eventInfo);

            // 非打样模式
            if (!orderManager.dayang) {
                // A closed shop with nothing to recommend gets no dialog, while an open shop that
                // is only out of range gets one without a list. Example: shopClosed false, z true,
                // empty list shows the address row only; shopClosed true with an empty list
                // returns here.
                if (shopClosed && !hasRecommend) {
                    return;
                }
                // shopClosed, not z, is passed on, so when both hold the dialog uses its
                // closed-shop layout and scene id.
                showOutOfDeliveryDialog(restRecommendPoi, shopClosed);
            }
        }
    }

    // 展示打烊或超出配送范围的弹窗
    private void showOutOfDeliveryDialog(RestRecommendPoi restRecommendPoi, boolean z) {
        Object[] objArr = {restRecommendPoi, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc33907855a7ead1a62316e9913f6240", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc33907855a7ead1a62316e9913f6240");
            return;
        }
        // Inside this method z means the shop is closed. A fresh Dialog is built on every call,
        // with the address row only when the shop is open (so the cause is the delivery range) and
        // a header plus list only when recommendations exist; the flag is reset so a tap in an
        // earlier dialog cannot suppress this one's cart hint.
        this.itemClicked = false;
        boolean hasRecommend = restRecommendPoi != null && restRecommendPoi.getPoiList() != null && !restRecommendPoi.getPoiList().isEmpty();
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.wm_restaurant_rest_layout_with_recommend, (ViewGroup) null);
        // The header is inflated on its own and attached to the list only in the recommendation
        // branch.
        View recommendHeader = LayoutInflater.from(this.activity).inflate(R.layout.wm_restaurant_rest_layout_with_recommend_head, (ViewGroup) null);
        final Dialog dialog = new Dialog(this.activity, R.style.Dialog_Window_ShopActivity_WithRecommend);
        dialog.setContentView(inflate);
        View outOfDeliveryView = inflate.findViewById(R.id.container_out_of_delivery);
        TextView titleView = (TextView) inflate.findViewById(R.id.txt_rest_pop_title);
        View firstBackground = inflate.findViewById(R.id.layout1_background);
        View secondBackground = inflate.findViewById(R.id.layout2_background);
        View thirdBackground = inflate.findViewById(R.id.layout3_background);
        TextView locationView = (TextView) outOfDeliveryView.findViewById(R.id.txt_current_location);
        TextView changeAddressView = (TextView) outOfDeliveryView.findViewById(R.id.txt_change_address);
        TextView recommendTitleView = (TextView) recommendHeader.findViewById(R.id.txt_recommend_title);
        // Looked up through the dialog, which works only because setContentView already ran above.
        final ListView listView = (ListView) dialog.findViewById(R.id.list_rest_recommend);
        // Open shop: the dialog explains the delivery range and offers an address change.
        if (!z) {
            outOfDeliveryView.setVisibility(View.VISIBLE);
            titleView.setText(this.activity.getResources().getString(R.string.wm_shopcart_out_of_delivery_range));
            // With no current address the location text keeps its layout default.
            WmAddress address = LocationManager2.getInstance().getCurrentAddress();
            if (address != null) {
                locationView.setText(address.getAddress());
            }
            changeAddressView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "09806897ec807c90ff32cc6842a07fe9", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "09806897ec807c90ff32cc6842a07fe9");
                        return;
                    }
                    // Opens the manual location page, then dismisses; itemClicked is still false
                    // then, so the dismiss listener also shows the cart hint.
                    Router.open(PoiRemindBlock.this.activity, PageUris.locateManually);
                    dialog.dismiss();
                    JudasLogger.click("b_waimai_an5i8hfe_mc").send();
                }
            });
        } else {
            outOfDeliveryView.setVisibility(View.GONE);
            titleView.setText(this.activity.getResources().getString(R.string.wm_shopcart_rest));
        }
        // With recommendations the second background is hidden, and the third shows only for a
        // closed shop, alongside a title that differs for the two cases.
        if (hasRecommend) {
            secondBackground.setVisibility(View.GONE);
            if (z) {
                thirdBackground.setVisibility(View.VISIBLE);
                recommendTitleView.setText(this.activity.getResources().getString(R.string.wm_restaurant_rest_recommend));
            } else {
                thirdBackground.setVisibility(View.GONE);
                recommendTitleView.setText(this.activity.getResources().getString(R.string.wm_restaurant_rest_recommend_in_delivery));
            }
            listView.setVisibility(View.VISIBLE);
            // The header becomes row 0, which shifts every adapter position by the header count in
            // the click handler below.
            listView.addHeaderView(recommendHeader);
            // restRecommendPoi is non-null here because hasRecommend required it.
            final IAdapter createRecommendAdapter = createRecommendAdapter(this.activity, restRecommendPoi.getPoiList(), z);
            listView.setAdapter(createRecommendAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // android.widget.AdapterView.OnItemClickListener
                public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    Object[] objArr2 = {adapterView, view, Integer.valueOf(i), new Long(j)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9270a139b516be95424154b14939c86f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9270a139b516be95424154b14939c86f");
                        return;
                    }
                    // Set before dismiss so the dismiss listener sees true and skips the cart
                    // hint; a tap on the header row also sets it and closes the dialog.
                    PoiRemindBlock.this.itemClicked = true;
                    if (!adapterView.getAdapter().isEmpty()) {
                        // Example: with one header, tapping list row 3 gives adapter position 2;
                        // tapping the header row gives -1 and opens nothing.
                        int position = i - listView.getHeaderViewsCount();
                        if (position >= 0 && position < adapterView.getAdapter().getCount()) {
                            // The unwrapped recommend adapter is passed because the position
                            // already has the header offset removed.
                            PoiRemindBlock.openRecommendPoi(PoiRemindBlock.this.activity, createRecommendAdapter, position, z);
                        }
                    }
                    dialog.dismiss();
                }
            });
        } else {
            // No recommendations: both backgrounds stay visible and the list is hidden.
            secondBackground.setVisibility(View.VISIBLE);
            thirdBackground.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // Back press and touches outside also close the dialog and go through the same dismiss
        // listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The first background, second background and close button only dismiss; none of them sets
        // itemClicked, so each leads to the cart hint.
        firstBackground.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "4f31ca1e71952fd5a0d4cee55b09d1ad", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "4f31ca1e71952fd5a0d4cee55b09d1ad");
                } else {
                    dialog.dismiss();
                }
            }
        });
        secondBackground.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "feaa8f3a380d455e4c4aa7bf17f60c35", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "feaa8f3a380d455e4c4aa7bf17f60c35");
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "7856f1ffd4ac34d519ffc8b4be20a067", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "7856f1ffd4ac34d519ffc8b4be20a067");
                } else {
                    dialog.dismiss();
                }
            }
        });
        // Runs for every way the dialog closes: back, outside touch, either background, the close
        // button, the address link and row taps.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnDismissListener
            public final void onDismiss(DialogInterface dialogInterface) {
                Object[] objArr2 = {dialogInterface};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d1cc1cbfd64d7567400f3aba4633ae4e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d1cc1cbfd64d7567400f3aba4633ae4e");
                } else if (!PoiRemindBlock.this.itemClicked) {
                    PoiRemindBlock poiRemindBlock = PoiRemindBlock.this;
                    Object[] objArr3 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = PoiRemindBlock.patchRedirect;
                    if (PatchProxy.isSupport(objArr3, poiRemindBlock, changeQuickRedirect3, false, "d3a4b0dcef3511ced89dfd98efb58282", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, poiRemindBlock, changeQuickRedirect3, false, "d3a4b0dcef3511ced89dfd98efb58282");
                    } else if (poiRemindBlock.activity instanceof WMRestaurantActivity) {
                        PoiContainerDelegate poiContainerDelegate = (PoiContainerDelegate) ((WMRestaurantActivity) poiRemindBlock.activity).containerDelegate;
                        if (poiContainerDelegate != null && poiContainerDelegate.viewBlocks != null) {
                            ShopCartStatusView shopCartStatusView = poiContainerDelegate.viewBlocks.shopCartStatusView;
                            if (shopCartStatusView != null) {
                                Object[] objArr4 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect4 = ShopCartStatusView.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr4, shopCartStatusView, changeQuickRedirect4, false, "f98da8b96a3d946001466691e47a2584", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr4, shopCartStatusView, changeQuickRedirect4, false, "f98da8b96a3d946001466691e47a2584");
                                } else {
                                    // Text and icon are made visible; the text becomes the
                                    // recommend-shop string when the order is a recommend shop,
                                    // otherwise the change-address string when changeAddress is
                                    // set, and otherwise keeps its current content.
                                    shopCartStatusView.textView.setVisibility(View.VISIBLE);
                                    shopCartStatusView.iconView.setVisibility(View.VISIBLE);
                                    if (shopCartStatusView.order.isRecommendShop()) {
                                        shopCartStatusView.textView.setText(shopCartStatusView.activity.getResources().getString(R.string.wm_restaurant_rest_recommend_shop));
                                    } else if (shopCartStatusView.order.changeAddress) {
                                        shopCartStatusView.textView.setText(shopCartStatusView.activity.getResources().getString(R.string.wm_restaurant_rest_change_address));
                                    }
                                }
                                Object[] objArr5 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect5 = ShopCartStatusView.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr5, shopCartStatusView, changeQuickRedirect5, false, "403e8252243e522b8091979bd5de2511", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr5, shopCartStatusView, changeQuickRedirect5, false, "403e8252243e522b8091979bd5de2511");
                                } else if (!shopCartStatusView.expanded) {
                                    JudasLogger.view("b_waimai_uhsi6xcw_mv").put("poi_id", String.valueOf(shopCartStatusView.order.getPoiId())).put("scene_id", shopCartStatusView.order.getSceneType() == 3 ? "dayang" : "chaopei").send();
                                    shopCartStatusView.expanded = true;
                                }
                            }
                        }
                    }
                }
            }
        });
        // Shown only after every listener is wired, so no early dismissal can skip them.
        dialog.show();
    }

    /**
     * Gets the shop list adapter from the router service registered under "/page/poi_list_adapter"
     * for this activity, turns off its float layer, adds a bind listener that logs one exposure
     * per shop, and loads the list; z is the closed-shop flag and picks scene_id.
     */
    private static IAdapter<Poi> createRecommendAdapter(final Activity activity, ArrayList<Poi> arrayList, final boolean z) {
        Object[] objArr = {activity, arrayList, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "27fa58f6f5e13318f1854625b8d69108", 4611686018427387904L)) {
            return (IAdapter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "27fa58f6f5e13318f1854625b8d69108");
        }
        IAdapter adapter = com.sankuai.waimai.router.Router.getService(IAdapter.class, "/page/poi_list_adapter", activity);
        adapter.setFloatLayerEnable(false);
        adapter.setOnBindListener(new IAdapter.OnBindListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            // One set per listener, hence per adapter, and each dialog builds a new adapter, so a
            // shop is logged at most once per dialog however often its row rebinds.
            public HashSet<Long> reportedIds = new HashSet<>();

            @Override // com.sankuai.waimai.platform.page.IAdapter.OnBindListener
            public final void onBind(int i, Object obj) {
                Object[] objArr2 = {Integer.valueOf(i), obj};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "49db95b9f85b1e5f560480c24fe616a0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "49db95b9f85b1e5f560480c24fe616a0");
                    return;
                }
                Poi poi = (Poi) obj;
                // 每个门店只上报一次曝光
                if (this.reportedIds.contains(poi.id)) {
                    return;
                }
                this.reportedIds.add(poi.id);
                Object[] objArr3 = {poi, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "fd2df21cf065715280ba1d7f5c9023db", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "fd2df21cf065715280ba1d7f5c9023db");
                } else if (poi != null) {
                    // index is the bind position i, and ad carries getAdExtraJson, which is an
                    // empty string for shops that are not ads.
                    JudasLogger.view("b_kdxov").put("poi_id", poi.id).put("ad", PoiRemindBlock.getAdExtraJson(poi)).put("container_type", poi.getTemplateType()).put("other_poi_id", poi.getId()).put("index", i).put("scene_id", z ? "dayang" : "chaopei").send();
                    if (poi.isAd()) {
                        // Ad shops also report the exposure with their charge info.
                        MtwmadLogger.getInstance().reportExposure("b_kdxov", "p_restaurant-p_offwork", poi, poi.chargeInfo, 5);
                    }
                }
            }
        });
        // The data is set after the bind listener so the very first binds are already logged.
        adapter.setData(arrayList);
        return adapter;
    }

    // 点击下班后推荐列表的某一项
    static void openRecommendPoi(Activity activity, IAdapter iAdapter, int i, boolean z) {
        // Opens the tapped recommendation and logs the click. i is a position in the recommend
        // adapter with the header already removed, and z is the closed-shop flag that picks
        // scene_id.
        String sceneId;
        Object[] objArr = {activity, iAdapter, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean shopClosed = true;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6d91350c7aa93f2e8556ed59dbc51853", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6d91350c7aa93f2e8556ed59dbc51853");
            return;
        }
        Poi poi = null;
        // The item is read only when the adapter is non-null and 0 <= i < count; otherwise poi
        // stays null and the method does nothing.
        if (iAdapter != null) {
            Object item = null;
            Object[] objArr2 = {iAdapter, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = CollectionUtils2.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "b8f8779028ab70a1bf2dec06b5212f5e", 4611686018427387904L)) {
                item = PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "b8f8779028ab70a1bf2dec06b5212f5e");
            } else if (iAdapter != null && i >= 0 && i < iAdapter.getCount()) {
                item = iAdapter.getItem(i);
            }
            poi = (Poi) item;
        }
        if (poi != null) {
            // The bundle hands the shop's id, picture, name, a PoiListFragment marker and its
            // bottom activities to the restaurant page opened by Router.open.
            Bundle bundle = new Bundle();
            bundle.putLong("poiId", poi.getId());
            bundle.putString("icon_url", poi.getPicture());
            bundle.putString("poiName", poi.getName());
            bundle.putString("PoiListFragment", "CurrentLocation");
            bundle.putParcelableArrayList("activity_item", poi.getBottomActivities());
            Router.open(activity, PageUris.restaurant, bundle);
            // The click log uses the same fields as the exposure log, so clicks and exposures can
            // be matched by poi id and index.
            JudasLogger.Builder builder = JudasLogger.click("b_K36yc").put("poi_id", poi.getId()).put("container_type", poi.getTemplateType()).put("other_poi_id", poi.getId()).put("ad", getAdExtraJson(poi)).put("index", i);
            // shopClosed simply mirrors z: true gives dayang, false gives chaopei.
            if(!z){
                shopClosed = false;
            }
            if(shopClosed){
                sceneId = "dayang";
            }else{
                sceneId = "chaopei";
            }
            builder.put("scene_id",sceneId).send();
            // Ad shops also report the click with their charge info.
            if (poi.isAd()) {
                MtwmadLogger.getInstance().reportClick("b_K36yc", poi.chargeInfo);
            }
        }
    }

    /**
     * Non-ad shops get an empty string; ad shops get a JSON object holding adType and, as a nested
     * JSON string made by JsonUtils, their charge info. If building it throws a JSONException, the
     * error is logged and the empty string is returned instead.
     */
    static String getAdExtraJson(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d2f840b3877dae4eb31b1d3b20daa99e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d2f840b3877dae4eb31b1d3b20daa99e");
        } else if (poi.isAd()) {
            JSONObject adInfo = new JSONObject();
            try {
                adInfo.put("adType", poi.adType);
                adInfo.put("adChargeInfo", JsonUtils.toJson(poi.chargeInfo));
                return adInfo.toString();
            } catch (JSONException e) {
                LogUtils2.logException(e);
            }
        }
        return "";
    }
}
