/*
 * Shows a popup list of ButtonItem actions next to anchorView, placed below the anchor when it
 * fits above the bottom indicator area and shifted up otherwise, and sends one exposure event per
 * known button code each time it is shown. Callers set buttonItems, anchorView, listener, position
 * and the tracking fields before calling show(). The first show() inflates the layout and builds
 * the PopupWindow, while later calls rebind the adapter and reposition the same window. A row tap
 * dismisses the popup and passes the matching ButtonItem with the stored position to listener.
 * Each method body first asks PatchProxy.isSupport and, when it is true, runs
 * PatchProxy.accessDispatch instead of its own code.
 */
package com.sankuai.waimai.bussiness.order.base.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.ButtonItem;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.utils.PopupUtils;

import java.util.List;

/**
 * 订单列表“更多”按钮弹窗控制类
 */
public final class OrderMorePopup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilt by bindAdapter on every show(); positionWindow reads its count, so it must be bound
     * before the window is positioned.
     */
    public ButtonClickAdapter2 adapter;
    /**
     * Must be set before show(); positionWindow and PositionRefreshTask read it without a null
     * check.
     */
    public View anchorView;
    /**
     * Feeds the adapter rows, the click lookup and the exposure events; when null, clicks and
     * exposure reporting do nothing.
     */
    public List<ButtonItem> buttonItems;
    public OnButtonClickListener listener;
    /**
     * Page identifier attached to every exposure event sent by reportButtonShow.
     */
    public String pageTag;
    /**
     * Passed unchanged to the listener with the clicked item; it is not the row index inside the
     * popup.
     */
    public int position;
    private ListView buttonList;
    private Context context;
    /**
     * Reported only with the shared 2012/2050 exposure event.
     */
    private long poiId;
    /**
     * Null until the first show(); whether it is null decides between the first-time build path
     * and the reuse path in show().
     */
    private PopupWindow popupWindow;
    /**
     * Screen coordinates of the anchor written by the last positionWindow call;
     * PositionRefreshTask compares the anchor's current location against these.
     */
    int[] anchorLocation;
    /**
     * Defaults to -999 and is sent only with the shared 2012/2050 exposure event.
     */
    public int pageType;
    /**
     * Selects horizontal placement and the left or right background drawables; when true the
     * window is created non-focusable and is not set to close on outside touches.
     */
    public boolean alignLeft;

    public final void setPoiId(long poiId) {
        Object[] objArr = {new Long(poiId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7a5a0a26586e3f78688e165123b42c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7a5a0a26586e3f78688e165123b42c6");
            return;
        }
        this.poiId = poiId;
    }

    /**
     * Only stores the context and defaults; nothing is inflated until show(), so buttonList and
     * popupWindow stay null until then.
     */
    public OrderMorePopup(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96d7848397231200012f624812fb9536", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96d7848397231200012f624812fb9536");
            return;
        }
        this.popupWindow = null;
        this.adapter = null;
        this.alignLeft = false;
        this.anchorLocation = new int[2];
        this.pageType = -999;
        this.context = context;
    }

    /**
     * The first call inflates the layout, binds the adapter, installs the row click handler and
     * creates the window; later calls rebind the adapter to the current buttonItems, dismiss a
     * visible window and position it again. Exposure events are sent on every call.
     */
    public final void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2c03758221d2b5949f8d9d1746a285f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2c03758221d2b5949f8d9d1746a285f");
            return;
        }
        if (this.popupWindow == null) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.wm_order_list_adapter_order_more, null);
            this.buttonList = (ListView) inflate.findViewById(R.id.order_button_list);
            // Binding must come before positionWindow, which sizes the popup from
            // adapter.getCount().
            bindAdapter();
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "54656689972c23d5f813e29e181416a2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "54656689972c23d5f813e29e181416a2");
            } else {
                this.buttonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Object[] objArr = {adapterView, view, Integer.valueOf(position), new Long(id)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fbca5395b3f2622bdf331f91235a2204", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fbca5395b3f2622bdf331f91235a2204");
                            return;
                        }
                        // Dismisses before the lookup, so the popup closes even when the tapped
                        // index has no matching item.
                        OrderMorePopup.this.dismiss();
                        // Ignores a row index beyond the current list, e.g. index 3 with a
                        // two-item list reaches no listener.
                        if (OrderMorePopup.this.buttonItems != null && OrderMorePopup.this.buttonItems.size() > position) {
                            ButtonItem buttonItem = OrderMorePopup.this.buttonItems.get(position);
                            OrderMorePopup orderMorePopup = OrderMorePopup.this;
                            Object[] objArr2 = {buttonItem};
                            ChangeQuickRedirect changeQuickRedirect3 = OrderMorePopup.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr2, orderMorePopup, changeQuickRedirect3, false, "c755e069d8c00bc862c1dd1eb6cb01aa", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, orderMorePopup, changeQuickRedirect3, false, "c755e069d8c00bc862c1dd1eb6cb01aa");
                            } else if (orderMorePopup.listener != null) {
                                // Sends the popup's stored position, not the tapped row index.
                                orderMorePopup.listener.onButtonClick(buttonItem, orderMorePopup.position);
                            }
                        }
                    }
                });
            }
            Object[] objArr3 = {inflate};
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "46f04488c1fbdfe849c72f5c315cc44b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "46f04488c1fbdfe849c72f5c315cc44b");
            } else {
                // -2 is WRAP_CONTENT for both width and height; the last argument makes the window
                // focusable only when alignLeft is false.
                this.popupWindow = new PopupWindow(inflate, -2, -2, !this.alignLeft);
                // Transparent, so the only visible background is the list drawable chosen in
                // positionWindow.
                this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                if (!this.alignLeft) {
                    this.popupWindow.setTouchable(true);
                    this.popupWindow.setOutsideTouchable(true);
                    this.popupWindow.setFocusable(true);
                }
            }
            positionWindow(this.anchorView);
        } else {
            // Rebuilds the adapter so the reused window shows buttonItems as they are now.
            bindAdapter();
            // A visible window is closed first so positionWindow can show it again at the anchor's
            // current location.
            if (isShowing()) {
                dismiss();
            }
            positionWindow(this.anchorView);
        }
        reportButtonShow();
    }

    /**
     * Estimates the popup height from the row count, records the anchor position, then shows the
     * window either at the anchor's bottom edge or moved up by that height, and sets the matching
     * up/down, left/right background. Example: 3 rows give 3 item heights plus 2 divider heights
     * plus the triangle and button-layout heights.
     */
    void positionWindow(View view) {
        int itemsHeight;
        int dividersHeight;
        int xOffset;
        View view2 = view;
        Object[] objArr = {view2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "869e2fd88c72d0341e113eec5838058d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "869e2fd88c72d0341e113eec5838058d");
            return;
        }
        int count = this.adapter.getCount();
        if (count >= 0) {
            itemsHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.wm_order_list_adapter_order_more_item_height) * count;
        } else {
            itemsHeight = 0;
        }
        // Dividers sit only between rows, so n rows need n - 1 dividers and zero rows add none.
        if (count > 0) {
            dividersHeight = (count - 1) * this.context.getResources().getDimensionPixelOffset(R.dimen.wm_order_list_adapter_order_more_divider_height);
        } else {
            dividersHeight = 0;
        }
        int popupHeight = itemsHeight + dividersHeight + this.context.getResources().getDimensionPixelOffset(R.dimen.wm_order_list_adapter_order_more_triangle_height) + this.context.getResources().getDimensionPixelOffset(R.dimen.wm_order_list_adapter_order_button_layout);
        // Height kept free at the bottom of the screen when deciding whether the popup fits below
        // the anchor.
        int indicatorHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.wm_order_list_home_indicator_height);
        if (popupHeight < 0) {
            popupHeight = 0;
        }
        if (this.alignLeft) {
            xOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.wm_order_list_adapter_order_more_x_offset) * 0;
        } else {
            // In right-aligned mode the popup is shifted left of the anchor's left edge by the
            // configured offset.
            xOffset = -this.context.getResources().getDimensionPixelOffset(R.dimen.wm_order_list_adapter_order_more_x_offset);
        }
        // Stored so PositionRefreshTask can tell later whether the anchor has moved.
        view2.getLocationOnScreen(this.anchorLocation);
        int popupWidth = this.context.getResources().getDimensionPixelOffset(R.dimen.wm_order_list_adapter_order_more_pop_width);
        try {
            // Show below the anchor if it fits on screen, otherwise above it
            if (this.anchorLocation[1] + popupHeight <= PlatformInfo.getInstance().getScreenHeight() - indicatorHeight) {
                if (this.alignLeft) {
                    // Lines up the popup's right edge with the anchor's right edge: a 100 px
                    // anchor and a 300 px popup give an x offset of -200.
                    xOffset = view.getWidth() - popupWidth;
                }
                PopupUtils.showAsDropDown(this.popupWindow, view, xOffset, 0);
                this.buttonList.setBackgroundResource(this.alignLeft ? R.drawable.wm_order_base_list_adapter_order_more_bg_down_left : R.drawable.wm_order_base_list_adapter_order_more_bg_down_right);
                return;
            }
            if (this.alignLeft) {
                xOffset = view.getWidth() - popupWidth;
            }
            // A y offset of -popupHeight moves the popup up by its estimated height from the
            // anchor's bottom edge.
            PopupUtils.showAsDropDown(this.popupWindow, view, xOffset, -popupHeight);
            this.buttonList.setBackgroundResource(this.alignLeft ? R.drawable.wm_order_base_list_adapter_order_more_bg_up_left : R.drawable.wm_order_base_list_adapter_order_more_bg_up_right);
        } catch (Throwable th) {
            // Any failure while showing is logged and swallowed, so show() never throws from here.
            LogUtils2.e("OrderListAdapterOrderMoreAction", "closeListWindow:" + th.getMessage());
        }
    }

    /**
     * Sends one event for each non-null item whose code matches a case; null entries and other
     * codes send nothing. Codes 2012 and 2050 share one event that also carries page type, poi id,
     * title and code.
     */
    private void reportButtonShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5280d69f83abf7029374d9ba2b3cd1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5280d69f83abf7029374d9ba2b3cd1a");
            return;
        }
        if (this.buttonItems != null) {
            for (ButtonItem next : this.buttonItems) {
                if (next != null) {
                    switch (next.code) {
                        case 1001:
                            JudasLogger.newEvent("b_xmjOO").setPage(this.pageTag).send();
                            continue;
                        case 2001:
                            JudasLogger.newEvent("b_lzIQj").setPage(this.pageTag).send();
                            continue;
                        case 2005:
                            JudasLogger.newEvent("b_h4rqa").setPage(this.pageTag).send();
                            continue;
                        case 2006:
                            JudasLogger.newEvent("b_QIO48").setPage(this.pageTag).send();
                            continue;
                        case 2008:
                            JudasLogger.newEvent("b_rQCrn").setPage(this.pageTag).send();
                            continue;
                        case 2012:
                        case 2050:
                            JudasLogger.newEvent("b_waimai_snhfvikt_mv").setPage(this.pageTag).addValue("page_type", this.pageType).addValue("poi_id", this.poiId).addValue("button_name", next.title).addValue("status_code", next.code).send();
                            continue;
                        case 2013:
                            JudasLogger.newEvent("b_8bEuq").setPage(this.pageTag).send();
                            continue;
                        case 2014:
                            JudasLogger.newEvent("b_EHTVw").setPage(this.pageTag).send();
                            continue;
                        case 2015:
                            JudasLogger.newEvent("b_92PGV").setPage(this.pageTag).send();
                            continue;
                        case 2016:
                            JudasLogger.newEvent("b_DMvNh").setPage(this.pageTag).send();
                            continue;
                    }
                }
            }
        }
    }

    /**
     * Creates a fresh adapter each time instead of updating the old one; buttonList must already
     * be inflated, so in this code it runs only from show().
     */
    private void bindAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77711b3becfcba349680fbc64ad06105", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77711b3becfcba349680fbc64ad06105");
            return;
        }
        this.adapter = new ButtonClickAdapter2(this.context, this.buttonItems);
        this.buttonList.setAdapter(this.adapter);
    }

    /**
     * Does nothing before the first show(), when popupWindow is null; errors while dismissing are
     * logged and swallowed.
     */
    public final void dismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f56b392b31355efc631942d67ae4acf1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f56b392b31355efc631942d67ae4acf1");
            return;
        }
        try {
            if (this.popupWindow != null) {
                PopupUtils.dismiss(this.popupWindow);
            }
        } catch (Throwable th) {
            LogUtils2.e("OrderListAdapterOrderMoreAction", "closeListWindow:" + th.getMessage());
        }
    }

    /**
     * Returns false when the window was never created or when querying it throws.
     */
    public final boolean isShowing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "def2847edeed8602875786b3e49c89f6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "def2847edeed8602875786b3e49c89f6")).booleanValue();
        }
        try {
            if (this.popupWindow != null) {
                return this.popupWindow.isShowing();
            }
            return false;
        } catch (Throwable th) {
            LogUtils2.e("OrderListAdapterOrderMoreAction", "isListWindowShow:" + th.getMessage());
            return false;
        }
    }

    /**
     * Receives the clicked ButtonItem and the popup's position field.
     */
    public interface OnButtonClickListener {
        void onButtonClick(ButtonItem buttonItem, int position);
    }
}
