/*
 * Supplies the button views for an OrderStatusButtonsLayout from a list of ButtonItem objects, and
 * sends one analytics event per button as its view is produced. bindData stores the button list
 * and the order context, then asks the layout to refresh. The layout then calls getCount and
 * getView per position. getView picks a logging branch by the button's numeric code and builds the
 * view through bindButtonView, which recycles views and ButtonViewHolder instances through the
 * view tag. createView separately builds a single overflow button view once and reuses it.
 * getItem, getItemId, getItemViewType and getView index into the bound list without a null check,
 * so bindData must run before them.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.order.api.model.ButtonItem;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.widget.OrderStatusButtonsLayout;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Adapter whose per-button state lives in fields written by bindData and read by getView and the
 * tracking helpers.
 */
public final class OperateButtonAdapter extends OrderStatusButtonsLayout.ButtonsAdapter {
    /**
     * Passed to PatchProxy at the top of most methods. When PatchProxy.isSupport returns true, the
     * method returns whatever PatchProxy.accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int bizType;
    private int cityId;
    private int deliveryType;
    private List<ButtonItem> items;
    private OrderDetailResponse orderDetail;
    private String orderId;
    private String poiId;
    /**
     * Read only by the code 2004 branch, which reports reminder_status 2 when true and 1 when
     * false.
     */
    private boolean reminderEnabled;
    int viewType;
    private Context context;
    /**
     * Built on the first createView call and returned by every later call, so the overflow button
     * is one shared view.
     */
    MoreButtonHolder moreHolder;

    /**
     * Only the context is kept, and it is later used to inflate layouts and read preferences; the
     * presenter argument is not stored.
     */
    public OperateButtonAdapter(Context context, OperateButtonBlock.Presenter mPresenter) {
        Object[] objArr = {context, mPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6594ebfb282756d98a5fcf4f43c99d6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6594ebfb282756d98a5fcf4f43c99d6");
            return;
        }
        this.context = context;
    }

    /**
     * Replaces all binding state in one call: the caller's list is kept by reference, and the
     * order fields feed the event parameters sent from getView.
     */
    public final void bindData(List<ButtonItem> list, OrderDetailResponse orderDetailResponse, String orderId2, int bizType2, String poiId2, boolean reminderEnabled2, int deliveryType2, int cityId2) {
        OrderDetailResponse orderDetailResponse2 = orderDetailResponse;
        Object[] objArr = {list, orderDetailResponse2, orderId2, new Integer(bizType2), poiId2, Byte.valueOf(reminderEnabled2 ? (byte) 1 : 0), new Integer(deliveryType2), new Integer(cityId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48cffa1efc4709aa70dca0a769ddcb6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "48cffa1efc4709aa70dca0a769ddcb6c");
            return;
        }
        this.items = list;
        this.orderDetail = orderDetailResponse2;
        this.orderId = orderId2;
        this.bizType = bizType2;
        this.poiId = poiId2;
        this.reminderEnabled = reminderEnabled2;
        this.deliveryType = deliveryType2;
        this.cityId = cityId2;
        // Runs after every field has been assigned, so any getView triggered by the refresh sees
        // the new list together with its matching order data.
        notifyDataSetChanged();
    }

    @Override
    public final void setViewType(int viewType2) {
        this.viewType = viewType2;
    }

    @Override
    public final View createView(ViewGroup parent) {
        Object[] objArr = {parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8c44859007771aacdb1bf8d54216154a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8c44859007771aacdb1bf8d54216154a");
        }
        // The parent is used for inflation only on this first call; later calls ignore their
        // parent argument and return the cached view.
        if (this.moreHolder == null) {
            View generateView = LayoutInflater.from(this.context).inflate(R.layout.wm_order_status_more_btn_layout, parent, false);
            this.moreHolder = new MoreButtonHolder(generateView, this.context);
            // Placeholder item for the overflow ("more") button
            ButtonItem moreBtnItem = new ButtonItem();
            // The code Integer.MAX_VALUE shares a getView branch with 3001, so an item carrying it
            // gets a plain binding with no event.
            moreBtnItem.title = "···";
            moreBtnItem.code = Integer.MAX_VALUE;
            this.moreHolder.item = moreBtnItem;
        }
        return this.moreHolder.view;
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a4e75659a0f38e8f4e2f4a4a1e619fe0", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a4e75659a0f38e8f4e2f4a4a1e619fe0")).intValue();
        } else if (this.items == null) {
            return 0;
        } else {
            return this.items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5110017b0568cabac3ca0e14eed7af2", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f5110017b0568cabac3ca0e14eed7af2");
        }
        // The position must lie within the bound list; there is no bounds or null guard here.
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b39af079ba635e6f98e80a5d133b53d", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b39af079ba635e6f98e80a5d133b53d")).longValue();
        }
        // The id is the button code, not the position, so two items that both have code 2003
        // report the same id 2003.
        return (long) this.items.get(position).code;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int position2 = position;
        View convertView2 = convertView;
        ViewGroup parent2 = parent;
        Object[] objArr = {Integer.valueOf(position2), convertView2, parent2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5aaebfd135d35bb3d70515c8a7df470", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5aaebfd135d35bb3d70515c8a7df470");
        }
        // The item is read before the second PatchProxy check below, so a bad position fails here
        // first.
        ButtonItem btnItem = this.items.get(position2);
        Context context2 = this.context;
        View view = null;
        Object[] objArr2 = {context2, btnItem, convertView2, parent2};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // A second PatchProxy check, keyed on the context, item, convertView and parent, can also
        // supply the returned view.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b2325a9c2bf5997060dd55046a29affd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b2325a9c2bf5997060dd55046a29affd");
        } else if (btnItem == null) {
            return null;
        } else {
            // Only the codes listed here produce a view. Any other code, for example 2009, leaves
            // view as null, so null is returned and nothing is logged.
            switch (btnItem.code) {
                case 1001:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    // Logs the event with only the order id attached, without the order status
                    // fields that trackEvent adds.
                    JudasLogger.event("b_NcR0g").put("order_id", this.orderId).send();
                    break;
                case 2001:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    JudasLogger.event("b_HPYip").send();
                    break;
                case 2002:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_FVF34", this.orderId);
                    break;
                case 2003:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_Xx5dt", this.orderId);
                    break;
                case 2004:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    // reminder_status comes from the bindData flag: 2 when reminders are enabled,
                    // 1 otherwise.
                    JudasLogger.event("b_iv9jJ").put("order_id", this.orderId).put("reminder_status", this.reminderEnabled ? 2 : 1).send();
                    break;
                case 2005:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_bovWf", this.orderId);
                    break;
                case 2006:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_QIO48", this.orderId);
                    break;
                case 2007:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_a9to5", this.orderId);
                    break;
                case 2008:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_rQCrn", this.orderId);
                    break;
                case 2010:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_Gkeky", this.orderId);
                    break;
                case 2012:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    // The stored poi id string is parsed here. A non-numeric value becomes -1, and
                    // trackEventWithPoi then leaves poi_id out.
                    trackEventWithPoi("b_yCHHZ", this.orderId, parsePoiId(this.poiId));
                    break;
                case 2013:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    JudasLogger.event("b_d2k8m").send();
                    break;
                case 2014:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    JudasLogger.event("b_RtFUO").send();
                    break;
                case 2015:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    break;
                case 2016:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    JudasLogger.event("b_DMvNh").send();
                    break;
                case 2019:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_bwp9e1l3", this.orderId);
                    break;
                case 2020:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    // Codes 2020 and 2021 send the same event id and differ only in
                    // complain_status. Delivery type and city id are sent as strings through
                    // concatenation with "".
                    JudasLogger.event("b_32wn5bt6").setPageId("c_hgowsqb").put("actual_delivery_type", "" + this.deliveryType).put("city_id", "" + this.cityId).put("complain_status", "2020").put("complain_position", 0).send();
                    break;
                case 2021:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    JudasLogger.event("b_32wn5bt6").setPageId("c_hgowsqb").put("actual_delivery_type", "" + this.deliveryType).put("city_id", "" + this.cityId).put("complain_status", "2021").put("complain_position", 0).send();
                    break;
                case 2023:
                // Codes 2023 and 2026 are bound with no event.
                case 2026:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    break;
                case 2024:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_waimai_m9u64f13_mv", this.orderId);
                    break;
                case 2025:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_waimai_j4s8z4iy_mv", this.orderId);
                    break;
                case 2027:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_Xx5dt", this.orderId);
                    // bindButtonView always tags the returned view with its holder, which is how
                    // the holder is found here.
                    ButtonViewHolder holder = (ButtonViewHolder) view.getTag();
                    if (holder != null) {
                        // Show the after-sale prompt only once
                        if (SpUtils.getBoolean(this.context, "after_sale_btn_prompt", true) && hasCode2029Label(btnItem.mSubLabelList)) {
                            holder.imMsgCountView.setText(R.string.wm_order_food_security_title);
                            holder.imMsgCountView.setVisibility(View.VISIBLE);
                            SpUtils.putBoolean(this.context, "after_sale_btn_prompt", false);
                            break;
                        } else {
                            // Hiding explicitly keeps a recycled view from still showing a prompt
                            // left over from its earlier use.
                            holder.imMsgCountView.setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
                case 2040:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    break;
                case 2041:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    JudasLogger.event("b_hhiowkga").setPageId("c_hgowsqb").send();
                    break;
                case 2042:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    JudasLogger.event("b_waimai_grg5sxlc_mv").setPageId("c_hgowsqb").put("poi_id", this.poiId).send();
                    break;
                case 2045:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    trackEvent("b_FVF34", this.orderId);
                    break;
                case 2050:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    // page_type is a fixed -999, and the button's own title and code go into the
                    // event.
                    JudasLogger.event("b_waimai_snhfvikt_mv").put("page_type", -999).put("poi_id", this.poiId).put("button_name", btnItem.title).put("status_code", btnItem.code).send();
                    break;
                case 3001:
                // Integer.MAX_VALUE is the overflow placeholder code set in createView.
                case Integer.MAX_VALUE:
                    view = bindButtonView(context2, btnItem, convertView2, parent2);
                    break;
            }
            return view;
        }
    }

    @Override
    public final int getViewTypeCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce5debcbd481abb9c3183a7e95be1b01", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce5debcbd481abb9c3183a7e95be1b01")).intValue();
        } else if (this.items == null) {
            return 0;
        } else {
            return this.items.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "701b39e0ff7b484522d03c1ee1ce0271", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "701b39e0ff7b484522d03c1ee1ce0271")).intValue();
        }
        // The view type is the raw button code, for example 2027, not an index counting from zero.
        return this.items.get(position).code;
    }

    private boolean hasCode2029Label(List<ButtonItem.SubLabel> sublabels) {
        Object[] objArr = {sublabels};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cacf84675a8def24adef3476474d2465", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cacf84675a8def24adef3476474d2465")).booleanValue();
        } else if (ListUtils.isEmpty(sublabels)) {
            return false;
        } else {
            // Linear scan that stops at the first sub-label with code 2029; duplicate matches
            // change nothing.
            for (int i = 0; i < sublabels.size(); i++) {
                if (sublabels.get(i).code == 2029) {
                    return true;
                }
            }
            return false;
        }
    }

    private View bindButtonView(Context context2, ButtonItem btnItem, View convertView, ViewGroup parent) {
        View convertView2;
        Object[] objArr = {context2, btnItem, convertView, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a814311a172c51cc3ee3c090f78bb0eb", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a814311a172c51cc3ee3c090f78bb0eb");
        }
        View convertView3 = convertView;
        // Reuses the recycled view when one is given, and inflates the standard button layout only
        // when there is none.
        if (convertView3 == null) {
            convertView2 = LayoutInflater.from(context2).inflate(R.layout.wm_order_status_btn_layout, parent, false);
        } else {
            convertView2 = convertView3;
        }
        // A recycled view carries its holder in the tag, so the view lookups in the
        // ButtonViewHolder constructor run once per inflated view.
        ButtonViewHolder holder = (ButtonViewHolder) convertView2.getTag();
        if (holder == null) {
            holder = new ButtonViewHolder(convertView2, context2);
        }
        // bind resets text color, title, icon visibility and background, so a recycled view shows
        // none of the previous button's content.
        holder.bind(btnItem);
        // Setting the tag on every call is what lets the next recycle and the 2027 branch find the
        // holder.
        convertView2.setTag(holder);
        return convertView2;
    }

    private void trackEvent(String event, String orderId2) {
        Object[] objArr = {event, orderId2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75c1f59f1578802332f18045c48b03b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75c1f59f1578802332f18045c48b03b0");
        } else {
            // Passes -1 as the poi id so that trackEventWithPoi leaves poi_id out of the event.
            trackEventWithPoi(event, orderId2, -1);
        }
    }

    private static long parsePoiId(String poiId2) {
        try {
            // Long.parseLong throws NumberFormatException for both null and non-numeric text, so
            // both cases map to -1.
            return Long.parseLong(poiId2);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void trackEventWithPoi(String event, String orderId2, long poiId2) {
        Object[] objArr = {event, orderId2, new Long(poiId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c4e638cc66f05351232d95e0a69a97c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c4e638cc66f05351232d95e0a69a97c");
            return;
        }
        // With no order detail or no orderCommonInfo, nothing is sent at all, not even the event
        // id.
        if (this.orderDetail != null && this.orderDetail.orderCommonInfo != null) {
            // The view time is the current device time written as "yyyy-MM-dd HH:mm:ss" in the
            // default time zone. A new formatter is built on each call.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Long.valueOf(System.currentTimeMillis()));
            JudasLogger.EventBuilder eventBuilder = JudasLogger.event(event);
            // Only positive ids are attached, so both the -1 from trackEvent or parsePoiId and a
            // parsed 0 omit poi_id.
            if (poiId2 > 0) {
                eventBuilder.put("poi_id", poiId2);
            }
            // Order status and status code come from orderCommonInfo as it stood at the last
            // bindData, not from the clicked button.
            eventBuilder.put("order_id", orderId2).put("order_status", this.orderDetail.orderCommonInfo.orderStatus).put("status_code", this.orderDetail.orderCommonInfo.statusCode).put("viewtime", time).send();
        }
    }

    /**
     * Caches the subviews of one inflated button layout and is stored in that view's tag for
     * reuse.
     */
    public static final class ButtonViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public View innerView;
        public ImageView iconView;
        public ButtonItem item;
        public TextView textView;
        public View view;
        public TextView imMsgCountView;

        /**
         * Skips its own setup and leaves its fields null when PatchProxy supplies the construction
         * instead.
         */
        public ButtonViewHolder(View view2, Context context2) {
            Object[] objArr = {view2, context2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49a3169c5deaee2d4e6d04eb2fc6fa1c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49a3169c5deaee2d4e6d04eb2fc6fa1c");
                return;
            }
            this.context = context2;
            this.view = view2;
            // The message count view is looked up on the outer view, while the icon and text are
            // looked up inside innerView. The layout must therefore nest those two ids under
            // order_status_btn_inner.
            this.imMsgCountView = (TextView) view2.findViewById(R.id.txt_order_status_btn_im_msg_count);
            this.innerView = view2.findViewById(R.id.order_status_btn_inner);
            this.iconView = (ImageView) this.innerView.findViewById(R.id.order_status_btn_icon);
            this.textView = (TextView) this.innerView.findViewById(R.id.order_status_btn_text);
        }

        /**
         * Overwrites every visual property it owns on each call. It does not touch imMsgCountView,
         * which only the 2027 branch sets.
         */
        public final void bind(ButtonItem btnItem) {
            Object[] objArr = {btnItem};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf370fb5b477db29e7c1d4e4d81900d5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf370fb5b477db29e7c1d4e4d81900d5");
                return;
            }
            this.item = btnItem;
            this.textView.setTextColor(this.context.getResources().getColor(R.color.wm_common_text_main));
            this.textView.setText(btnItem.title);
            // An empty or null icon URL hides the icon. Otherwise the icon is shown and the image
            // loader fills it asynchronously from that URL.
            if (TextUtils.isEmpty(btnItem.iconUrl)) {
                this.iconView.setVisibility(View.GONE);
            } else {
                this.iconView.setVisibility(View.VISIBLE);
                ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoaderFactory.create();
                imageLoadRequest.context = this.context;
                imageLoadRequest.url = btnItem.iconUrl;
                imageLoadRequest.into(this.iconView);
            }
            // The background follows the item's highlight flag: the highlight drawable when it is
            // set, the normal drawable otherwise.
            if (btnItem.isHighLight()) {
                this.innerView.setBackgroundResource(R.drawable.wm_order_status_btn_highlight);
            } else {
                this.innerView.setBackgroundResource(R.drawable.wm_order_status_btn_normal);
            }
        }
    }

    /**
     * Holds the single overflow view and its placeholder item. Unlike ButtonViewHolder, it looks
     * up no subviews and has no bind step.
     */
    public static final class MoreButtonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public ButtonItem item;
        public View view;

        public MoreButtonHolder(View view2, Context context2) {
            Object[] objArr = {view2, context2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d524f061e4c0d5001bb3e95f7ec4943a", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d524f061e4c0d5001bb3e95f7ec4943a");
                return;
            }
            this.context = context2;
            this.view = view2;
        }
    }
}
