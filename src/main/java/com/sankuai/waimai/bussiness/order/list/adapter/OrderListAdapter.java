/*
 * Shows the orders list, plus a trailing footer when one is set, picks one of two row layouts from
 * each order's product-picture flag, and turns row taps into store, detail, delete or button
 * actions. OrderActionHelper carries out navigation and requests, OrderPoiViewBinder fills the
 * store area, OrderListTracker logs exposures and clicks, and AdOrderReporter is told about store
 * opens and reorders. Listeners bound per row capture the position and call the static handlers,
 * which re-check it against the current orders list. All rows share the orders list and one
 * OrderMorePopup, and most methods first offer the call to a Robust PatchProxy patch.
 */
package com.sankuai.waimai.bussiness.order.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.ButtonItem;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.bussiness.order.base.adapter.OrderMorePopup;
import com.sankuai.waimai.bussiness.order.base.feedback.FeedbackHelper;
import com.sankuai.waimai.bussiness.order.base.feedback.OrderFeedbackFragment;
import com.sankuai.waimai.bussiness.order.base.log.OrderLogConfig;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.list.OrderListCallback;
import com.sankuai.waimai.bussiness.order.list.OrderListFragment;
import com.sankuai.waimai.bussiness.order.list.helper.AdOrderReporter;
import com.sankuai.waimai.bussiness.order.list.helper.OrderActionHelper;
import com.sankuai.waimai.bussiness.order.list.helper.OrderFeedbackSubscriber;
import com.sankuai.waimai.bussiness.order.list.helper.OrderCommentListener;
import com.sankuai.waimai.bussiness.order.list.helper.OrderLogHelper;
import com.sankuai.waimai.bussiness.order.list.helper.OrderListTracker;
import com.sankuai.waimai.bussiness.order.list.helper.OrderPoiViewBinder;
import com.sankuai.waimai.bussiness.order.list.model.OrderKey;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表Adapter，包括初始化方法{@link OrderListAdapter#OrderListAdapter(Activity, String, OrderListCallback, Handler, String, int, FeedbackHelper.Config)}，
 * 会创建必要的Helper，设置、清除数据方法{@link OrderListAdapter#setOrders(List)}、{@link OrderListAdapter#clearOrders()}，以及RecyclerView.Adapter的必要方法。
 */
public final class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Robust patch hook read by the PatchProxy.isSupport checks in this class; when a check
     * reports a patch, accessDispatch runs it and the rest of that method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Page number passed to the constructor; it goes to OrderActionHelper and into the exposure
     * and click logs, and some of them send it as orderlist_page or page_type.
     */
    private int page;
    /**
     * Row-level dispatcher shared by all view holders and the per-view listeners. Store-area taps
     * go to handleItemClick, and status, report and button-area taps go to logItemTap. A long
     * press on any view wired through bindClickListeners comes here and may start deletion.
     */
    OnItemActionListener itemListener = new OnItemActionListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onItemClick(View view, int i) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(i)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(i)}, this, patchRedirect, false, "");
                return;
            }
            OrderListAdapter.handleItemClick(OrderListAdapter.this, i);
        }

        @Override
        public final void onItemButtonClick(View view, int i) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(i)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(i)}, this, patchRedirect, false, "");
                return;
            }
            OrderListAdapter.logItemTap(OrderListAdapter.this, i);
        }

        @Override
        public final void onItemLongClick(View view, int i) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(i)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(i)}, this, patchRedirect, false, "");
                return;
            }
            // getOrder returns null for a negative, out-of-range or footer position, so a long
            // press there does nothing.
            Order order = OrderListAdapter.this.getOrder(i);
            if (order == null) {
                return;
            }
            // Only orders whose isDeletable() is true lead to the delete dialog; a long press on
            // any other order is ignored.
            if (!order.isDeletable()) {
                return;
            }
            // The key carries the order id and order time rather than the position, so it does not
            // depend on where the row sits in the list.
            OrderKey key = new OrderKey(order.getOrderId(), order.getOrderTime());
            OrderListAdapter.this.handleOrderDelete(key);
        }
    };
    protected Context context;
    /**
     * 已拎出辅助成果对象
     */
    protected OrderActionHelper actionHelper;
    protected OrderPoiViewBinder viewHelper;
    protected OrderLogHelper logHelper;
    /**
     * Notified with onCommentShown when a store is opened from a row and with onCommentHidden
     * after a reorder from button code 1001.
     */
    protected OrderCommentListener auxHelper;
    protected String sourcePage;
    /**
     * When non-null, the footer adds exactly one item after the last order; getItemViewType gives
     * it type 1001 and onCreateViewHolder wraps this same view in a PlaceholderViewHolder.
     */
    public View footerView;
    @NonNull
    public List<Order> orders = new ArrayList<>();
    /**
     * One popup for the whole list. MoreButtonClickListener refills its anchor, items and position
     * on each tap, and a button picked in it goes to handleButtonAction.
     */
    OrderMorePopup buttonAdapter;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * At most this many buttons are shown inline, in orderButton1 to orderButton3; any extra
     * buttons go to the More popup.
     */
    private int maxVisibleButtons = 3;
    /**
     * Used only by button code 2048, which passes it with the feedback-question request.
     */
    private FeedbackHelper.Config feedbackConfig;

    /**
     * Builds the shared popup, its button listener and the four helpers. If a Robust patch takes
     * over the constructor, none of these fields are set and later calls on the helpers would find
     * them null.
     */
    public OrderListAdapter(Activity activity, String sourcePage, OrderListCallback callback, Handler handler, String orderTag, int page, FeedbackHelper.Config feedbackConfig) {
        if (PatchProxy.isSupport(new Object[]{activity, sourcePage, callback, handler, orderTag, Integer.valueOf(page), feedbackConfig}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, sourcePage, callback, handler, orderTag, Integer.valueOf(page), feedbackConfig}, this, patchRedirect, false, "");
            return;
        }
        this.context = activity;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.context);
        this.buttonAdapter = new OrderMorePopup(this.context);
        this.buttonAdapter.pageTag = "";
        this.buttonAdapter.pageType = this.page;
        // A button picked in the overflow popup takes the same handleButtonAction path as an
        // inline button, using the item's code, URL and title and the order position the popup
        // passes back.
        this.buttonAdapter.listener = new OrderMorePopup.OnButtonClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onButtonClick(ButtonItem buttonItem, int orderPos) {
                if (PatchProxy.isSupport(new Object[]{buttonItem, new Integer(orderPos)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{buttonItem, new Integer(orderPos)}, this, patchRedirect, false, "");
                } else {
                    OrderListAdapter.handleButtonAction(OrderListAdapter.this, buttonItem.code, orderPos, buttonItem.clickUrl, buttonItem.title);
                }
            }
        };
        this.page = page;
        this.sourcePage = sourcePage;
        this.feedbackConfig = feedbackConfig;
        // Each helper's creation is also offered to a patch, which can return a different
        // instance; without one, the default concrete helper is built with the arguments shown.
        this.actionHelper = (OrderActionHelper) (PatchProxy.isSupport(new Object[]{this.activity, new Integer(page), handler, orderTag, callback}, this, patchRedirect, false, "", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[]{this.activity, new Integer(page), handler, orderTag, callback}, this, patchRedirect, false, "") : new OrderActionHelper(this.activity, page, handler, orderTag, callback));
        this.viewHelper = (OrderPoiViewBinder) (PatchProxy.isSupport(new Object[]{this.activity}, this, patchRedirect, false, "", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[]{this.activity}, this, patchRedirect, false, "") : new OrderPoiViewBinder(this.activity));
        this.logHelper = (OrderLogHelper) (PatchProxy.isSupport(new Object[]{this.activity}, this, patchRedirect, false, "", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[]{this.activity}, this, patchRedirect, false, "") : new OrderListTracker(this.activity));
        this.auxHelper = (OrderCommentListener) (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "") : new AdOrderReporter());
        // Runs last because it needs both the tracker created above and sourcePage already stored.
        this.logHelper.setPageName(this.sourcePage);
    }

    public final OrderCommentListener getAuxHelper() {
        return this.auxHelper;
    }

    public final OrderLogHelper getLogHelper() {
        return this.logHelper;
    }

    /**
     * Replaces the data and redraws the whole list. The tracker's recorded order ids are cleared
     * first. A null or empty argument clears the current list in place, so for example
     * setOrders(null) leaves orders as an empty list, not null.
     */
    public final void setOrders(List<Order> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, patchRedirect, false, "");
            return;
        }
        this.logHelper.clearOrderIds();
        if (items == null || items.isEmpty()) {
            this.orders.clear();
        } else {
            this.orders = items;
        }
        notifyDataSetChanged();
    }

    /**
     * Same reset as setOrders with empty input: tracker ids cleared, list emptied in place, then a
     * full redraw. Any list given to setOrders earlier is emptied too, because orders holds that
     * very instance.
     */
    public final void clearOrders() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.logHelper.clearOrderIds();
        this.orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Linear scan for the first order with the given id, skipping null entries. For ids [7, 9, 7],
     * searching 7 gives 0, 9 gives 1 and 5 gives -1.
     */
    public int findPositionByOrderId(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, patchRedirect, false, "")).intValue();
        }
        for (int i = 0; i < this.orders.size(); i++) {
            Order order = this.orders.get(i);
            if (order != null && order.getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Orders plus one when a footer is set: 4 orders with a footer give 5, no orders with a footer
     * give 1, no orders without a footer give 0.
     */
    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).intValue();
        } else if (CollectionUtils.isEmpty(this.orders)) {
            return getFooterCount();
        } else {
            return this.orders.size() + getFooterCount();
        }
    }

    private int getFooterCount() {
        return this.footerView == null ? 0 : 1;
    }

    /**
     * The id is the adapter position itself, so an order's id changes whenever rows before it are
     * added or removed.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Type 1001 is the footer, 1000 a plain row (no order or no product picture), 1002 a
     * product-picture row with at most one product and 1003 one with several products. Example
     * with 3 orders and a footer: the count is 4, and position 3 meets 3 >= 4 - 1, so it is the
     * footer.
     */
    @Override
    public final int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "")).intValue();
        }
        // The footer is the last position, and only when a footer exists; without one, the last
        // order row goes on to the order checks below.
        if ((PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "")).booleanValue() : position >= getItemCount() - 1) && getFooterCount() > 0) {
            return 1001;
        }
        Order order = getOrder(position);
        if (order == null || !order.displayProductPic()) {
            return 1000;
        }
        // A null productList counts as at most one product and gives type 1002.
        if (order.productList == null || order.productList.size() <= 1) {
            return 1002;
        }
        return 1003;
    }

    public final int getOrderCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).intValue();
        }
        return this.orders.size();
    }

    public final boolean isOrderListEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).booleanValue();
        }
        return CollectionUtils.isEmpty(this.orders);
    }

    /**
     * Returns null instead of throwing for a negative, out-of-range or footer position.
     */
    public final Order getOrder(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Order) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "");
        } else if (!isValidPosition(position)) {
            return null;
        } else {
            return this.orders.get(position);
        }
    }

    /**
     * True only for 0 <= position < orders.size(); with an empty list every position is rejected,
     * and the static handlers use this to drop taps on rows whose order is gone.
     */
    public boolean isValidPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "")).booleanValue();
        }
        return (CollectionUtils.isEmpty(this.orders) || position >= this.orders.size() || position < 0) ? false : true;
    }

    /**
     * Types 1002 and 1003 share the new-style layout and 1000 uses the classic one; the holder
     * gets the type and the shared itemListener. Type 1001 only arises when footerView is
     * non-null, so the footer holder always wraps a real view.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, "");
        } else if (viewType == 1001) {
            return new PlaceholderViewHolder(this.footerView);
        } else {
            if (viewType == 1003 || viewType == 1002) {
                view = this.inflater.inflate(R.layout.wm_order_list_adapter_item_new_style, parent, false);
            } else {
                view = this.inflater.inflate(R.layout.wm_order_list_adapter_item, parent, false);
            }
            return new OrderViewHolder(view, viewType, this.itemListener);
        }
    }

    /**
     * Footer holders get no binding. Order rows are filled in a fixed order: click listeners,
     * store thumbnail and status badge, store-name area, status text and colour, bubble, order
     * block, buttons, and last an exposure record. The store-name step reads the badge's
     * visibility, so the badge must be bound before it.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, "");
        } else if (holder instanceof OrderViewHolder) {
            LogUtils.debug("OrderListAdapter", "position " + position);
            // Reset on every order-row bind; handleButtonAction skips codes 1001, 2001, 2005, 2010
            // and 2050 while this flag is true.
            OrderListFragment.isRefreshing = false;
            OrderViewHolder myHolder = (OrderViewHolder) holder;
            // Each nested PatchProxy check covers one bind stage: this one everything from
            // listeners to buttons, the next both listener groups, the next the store-area
            // listeners. A patched stage replaces only the code it encloses, and the exposure
            // record after it runs in every case.
            if (PatchProxy.isSupport(new Object[]{myHolder, new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{myHolder, new Integer(position)}, this, patchRedirect, false, "");
            } else {
                if (PatchProxy.isSupport(new Object[]{myHolder, new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{myHolder, new Integer(position)}, this, patchRedirect, false, "");
                } else {
                    if (PatchProxy.isSupport(new Object[]{myHolder, new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{myHolder, new Integer(position)}, this, patchRedirect, false, "");
                    } else {
                        // Store info and thumbnail taps both open the store through
                        // itemListener.onItemClick; bindClickListeners also gives each view the
                        // long-press delete handler.
                        bindClickListeners(myHolder.poiInfoContainer, position, new PoiInfoClickListener(this, position));
                        bindClickListeners(myHolder.poiImage, position, new PoiImageClickListener(this, position));
                    }
                    if (PatchProxy.isSupport(new Object[]{myHolder, new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{myHolder, new Integer(position)}, this, patchRedirect, false, "");
                    } else {
                        // Status, report and button-area taps open the order detail through
                        // logItemTap, each with the same long-press handler.
                        bindClickListeners(myHolder.orderStatus, position, new OrderStatusClickListener(this, position));
                        bindClickListeners(myHolder.orderReportContainer, position, new OrderReportClickListener(this, position));
                        bindClickListeners(myHolder.orderButtonArea, position, new OrderButtonAreaClickListener(this, position));
                    }
                }
                Order order = this.orders.get(position);
                OrderPoiViewBinder poiViewHelper = this.viewHelper;
                if (PatchProxy.isSupport(new Object[]{myHolder, order}, poiViewHelper, OrderPoiViewBinder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{myHolder, order}, poiViewHelper, OrderPoiViewBinder.changeQuickRedirect, false, "");
                } else {
                    poiViewHelper.loadPoiThumbnail(myHolder.poiImage, order.getPoiPic());
                    TextView statusTv = myHolder.poiImgStatus;
                    if (PatchProxy.isSupport(new Object[]{statusTv, order}, poiViewHelper, OrderPoiViewBinder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{statusTv, order}, poiViewHelper, OrderPoiViewBinder.changeQuickRedirect, false, "");
                    } else if (order.mPoiExtensionInfo == null || ((order.mPoiExtensionInfo.statusType != 3 && order.mPoiExtensionInfo.statusType != 4) || TextUtils.isEmpty(order.mPoiExtensionInfo.statusText))) {
                        statusTv.setVisibility(View.GONE);
                    } else {
                        statusTv.setText(order.mPoiExtensionInfo.statusText);
                        // The closed background colour is set only for rows without product
                        // pictures.
                        if (!order.displayProductPic()) {
                            statusTv.setBackgroundColor(poiViewHelper.viewFactory.closeBgColor);
                        }
                        statusTv.setVisibility(View.VISIBLE);
                    }
                }
                OrderPoiViewBinder poiViewHelper2 = this.viewHelper;
                if (PatchProxy.isSupport(new Object[]{myHolder, order}, poiViewHelper2, OrderPoiViewBinder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{myHolder, order}, poiViewHelper2, OrderPoiViewBinder.changeQuickRedirect, false, "");
                } else if (order == null || !order.displayProductPic()) {
                    boolean hasExtraInfo = PatchProxy.isSupport(new Object[]{order}, poiViewHelper2, OrderPoiViewBinder.changeQuickRedirect, false, "", 4611686018427387904L)
                            ? ((Boolean) PatchProxy.accessDispatch(new Object[]{order}, poiViewHelper2, OrderPoiViewBinder.changeQuickRedirect, false, "")).booleanValue()
                            : poiViewHelper2.hasReservationStatus(order) || poiViewHelper2.hasLabelInfo(order);
                    if (hasExtraInfo) {
                        LogUtils.debug("OrderListViewHelper", "" + order.getPoiName());
                        myHolder.centerPoiArea.setVisibility(View.GONE);
                        myHolder.topPoiArea.setVisibility(View.VISIBLE);
                        poiViewHelper2.bindPoiName(myHolder.topPoiName, order);
                        poiViewHelper2.bindLabels(myHolder, order);
                        poiViewHelper2.bindReservationStatus(myHolder, order);
                    } else {
                        LogUtils.debug("OrderListViewHelper", "POI 不展示扩展信息 " + order.getPoiName());
                        myHolder.centerPoiArea.setVisibility(View.VISIBLE);
                        myHolder.topPoiArea.setVisibility(View.GONE);
                        poiViewHelper2.bindPoiName(myHolder.centerPoiName, order);
                    }
                } else {
                    // Product-picture rows always use the top area. A visible badge hides the
                    // activity and booking-status lines, and when neither the badge nor those
                    // lines end up visible the top area is centred vertically.
                    myHolder.centerPoiArea.setVisibility(View.GONE);
                    myHolder.topPoiArea.setVisibility(View.VISIBLE);
                    poiViewHelper2.bindPoiName(myHolder.topPoiName, order);
                    boolean hasPoiStatus = myHolder.poiImgStatus.getVisibility() == View.VISIBLE;
                    if (!hasPoiStatus) {
                        poiViewHelper2.bindLabels(myHolder, order);
                        poiViewHelper2.bindReservationStatus(myHolder, order);
                    } else {
                        myHolder.poiActivityLayout.setVisibility(View.GONE);
                        myHolder.poiBookStatusLayout.setVisibility(View.GONE);
                    }
                    if (!hasPoiStatus && myHolder.poiActivityLayout.getVisibility() == View.GONE && myHolder.poiBookStatusLayout.getVisibility() == View.GONE) {
                        myHolder.topPoiArea.setGravity(Gravity.CENTER_VERTICAL);
                    }
                }
                OrderPoiViewBinder poiViewHelper3 = this.viewHelper;
                if (PatchProxy.isSupport(new Object[]{myHolder, order}, poiViewHelper3, OrderPoiViewBinder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{myHolder, order}, poiViewHelper3, OrderPoiViewBinder.changeQuickRedirect, false, "");
                } else {
                    myHolder.orderStatus.setText(order.getStatusDescription());
                    TextView statusTv2 = myHolder.orderStatus;
                    if (PatchProxy.isSupport(new Object[]{statusTv2, order}, poiViewHelper3, OrderPoiViewBinder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{statusTv2, order}, poiViewHelper3, OrderPoiViewBinder.changeQuickRedirect, false, "");
                    } else if (order.getStatus() == 9) {
                        if (order.getPayStatus() == 8 || order.getPayStatus() == 6) {
                            statusTv2.setTextColor(poiViewHelper3.highlightColor);
                        } else {
                            statusTv2.setTextColor(poiViewHelper3.mainTextColor);
                        }
                    } else if (order.getStatus() == 8 && order.getPayStatus() != 5) {
                        statusTv2.setTextColor(poiViewHelper3.mainTextColor);
                    } else {
                        statusTv2.setTextColor(poiViewHelper3.highlightColor);
                    }
                }
                OrderPoiViewBinder poiViewHelper4 = this.viewHelper;
                if (PatchProxy.isSupport(new Object[]{myHolder, order}, poiViewHelper4, OrderPoiViewBinder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{myHolder, order}, poiViewHelper4, OrderPoiViewBinder.changeQuickRedirect, false, "");
                } else if (myHolder.bubbleImage != null) {
                    if (order.isHasStatusBubble()) {
                        myHolder.bubbleImage.setVisibility(View.VISIBLE);
                    } else {
                        myHolder.bubbleImage.setVisibility(View.GONE);
                    }
                }
                OrderPoiViewBinder poiViewHelper5 = this.viewHelper;
                if (PatchProxy.isSupport(new Object[]{myHolder, order, new Integer(position)}, poiViewHelper5, OrderPoiViewBinder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{myHolder, order, new Integer(position)}, poiViewHelper5, OrderPoiViewBinder.changeQuickRedirect, false, "");
                } else {
                    myHolder.orderBlock.bindOrder(order, position);
                }
                bindOrderButtons(myHolder, order, position);
            }
            // The exposure is recorded for every bound order row, using the position and the
            // adapter's page.
            Order order2 = this.orders.get(position);
            this.logHelper.recordExposure(order2, position, this.page);
        }
    }

    /**
     * Row callbacks used by the view holders and the per-view listeners; the int is the adapter
     * position captured when the row was bound.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, int i);

        void onItemButtonClick(View view, int i);

        void onItemLongClick(View view, int i);
    }

    /**
     * Shows up to maxVisibleButtons of the order's buttons inline and puts the leading surplus
     * into the More popup. With 5 buttons and a limit of 3, num is 2: items 0 and 1 go to the
     * popup and items 2, 3 and 4 fill orderButton1, 2 and 3. Each inline button may log an
     * exposure and gets an OrderButtonClickListener; errors while filling are caught and logged,
     * and the area's visibility then follows whichever buttons ended up visible.
     */
    private void bindOrderButtons(OrderViewHolder orderHolder, Order order, int position) {
        if (PatchProxy.isSupport(new Object[]{orderHolder, order, new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderHolder, order, new Integer(position)}, this, patchRedirect, false, "");
            return;
        }
        if (order == null) {
            return;
        }
        // Filtering changes the order's own buttonTypeList, so removed items are also gone from
        // later binds of the same order.
        removeUnsupportedButtons(order.buttonTypeList);
        List<ButtonItem> buttons = order.buttonTypeList;
        // With no buttons the whole area is hidden and the method returns before the final
        // visibility check.
        if (buttons == null || buttons.size() == 0) {
            orderHolder.orderButtonArea.setVisibility(View.GONE);
            return;
        }
        try {
            // All four views are hidden first because the holder is recycled and may still show
            // another order's buttons.
            orderHolder.moreButton.setVisibility(View.GONE);
            orderHolder.orderButton1.setVisibility(View.GONE);
            orderHolder.orderButton2.setVisibility(View.GONE);
            orderHolder.orderButton3.setVisibility(View.GONE);
            int buttonCount = buttons.size();
            int index = 0;
            if (buttonCount > this.maxVisibleButtons) {
                int num = buttonCount - this.maxVisibleButtons;
                orderHolder.moreButton.setVisibility(View.VISIBLE);
                View moreButton = orderHolder.moreButton;
                // The popup receives the first num items as a subList view over buttonTypeList.
                List<ButtonItem> moreItems = buttons.subList(0, num);
                if (PatchProxy.isSupport(new Object[]{moreButton, moreItems, new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{moreButton, moreItems, new Integer(position)}, this, patchRedirect, false, "");
                } else {
                    moreButton.setOnClickListener(new MoreButtonClickListener(this, moreItems, position));
                }
                index = num;
            }
            // iconCount picks the slot, 1 to 3, and index walks the remaining items, so the loop
            // stops after three slots or at the end of the list.
            for (int iconCount = 1; iconCount <= this.maxVisibleButtons && index < buttonCount; iconCount++) {
                ButtonItem item = buttons.get(index);
                if (PatchProxy.isSupport(new Object[]{orderHolder, item, new Integer(iconCount), new Integer(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{orderHolder, item, new Integer(iconCount), new Integer(position)}, this, patchRedirect, false, "");
                } else if (item != null) {
                    // Slot 1, 2 or 3 maps to orderButton1, 2 or 3; any other value gives null.
                    TextView buttonView = PatchProxy.isSupport(new Object[]{new Integer(iconCount)}, orderHolder, OrderViewHolder.redirector, false, "", 4611686018427387904L) ? (TextView) PatchProxy.accessDispatch(new Object[]{new Integer(iconCount)}, orderHolder, OrderViewHolder.redirector, false, "") : iconCount != 1 ? iconCount != 2 ? iconCount != 3 ? null : orderHolder.orderButton3 : orderHolder.orderButton2 : orderHolder.orderButton1;
                    Order order2 = this.orders.get(position);
                    OrderLogHelper logHelper = this.logHelper;
                    int code = item.code;
                    int currentPage = this.page;
                    String title = item.title;
                    if (PatchProxy.isSupport(new Object[]{new Integer(code), order2, new Integer(currentPage), title}, logHelper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(code), order2, new Integer(currentPage), title}, logHelper, OrderLogHelper.changeQuickRedirect, false, "");
                    } else if (!logHelper.isRecorded(order2)) {
                        switch (code) {
                            case 1001: {
                                JudasLogger.JudasEventBuilder builder = JudasLogger.viewEvent("").setPage(logHelper.getPageType());
                                logHelper.fillCommonParams(order2, currentPage, builder);
                                builder.send();
                                break;
                            }
                            case 2001:
                            case 2005:
                            case 2015:
                                JudasLogger.viewEvent("").setPage(logHelper.getPageType()).send();
                                break;
                            case 2013:
                                JudasLogger.viewEvent("").setPage(logHelper.getPageType()).put("orderlist_page", currentPage).send();
                                break;
                            case 2042:
                                JudasLogger.viewEvent("").setPage(logHelper.getPageType()).put("", order2.getPoiId()).send();
                                break;
                            case 2048:
                                JudasLogger.viewEvent("").setPage(logHelper.getPageType()).put("", order2.getPoiId()).put("order_id", order2.getOrderId()).send();
                                // falls through: the plain exposure event is sent as well
                            case 2014:
                                JudasLogger.viewEvent("").setPage(logHelper.getPageType()).send();
                                break;
                            case 2012:
                            case 2050:
                                JudasLogger.viewEvent("").setPage(logHelper.getPageType()).put("page_type", currentPage).put("", order2.getPoiId()).put("button_name", title).put("status_code", code).send();
                                break;
                            default:
                                break;
                        }
                    }
                    OrderPoiViewBinder poiViewHelper = this.viewHelper;
                    if (PatchProxy.isSupport(new Object[]{buttonView, item}, poiViewHelper, OrderPoiViewBinder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{buttonView, item}, poiViewHelper, OrderPoiViewBinder.changeQuickRedirect, false, "");
                    } else if (buttonView != null) {
                        buttonView.setVisibility(View.VISIBLE);
                        buttonView.setText(item.title);
                        // Padding is read before and reapplied after the background change because
                        // setBackgroundResource can replace it with the drawable's padding.
                        int paddingBottom = buttonView.getPaddingBottom();
                        int paddingTop = buttonView.getPaddingTop();
                        int paddingRight = buttonView.getPaddingRight();
                        int paddingLeft = buttonView.getPaddingLeft();
                        // Highlighted buttons get the solid background, others the light variant.
                        if (item.isHighLight()) {
                            buttonView.setBackgroundResource(R.drawable.wm_common_btn_solid);
                        } else {
                            buttonView.setBackgroundResource(R.drawable.wm_common_btn_solid_light);
                        }
                        buttonView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    }
                    buttonView.setOnClickListener(new OrderButtonClickListener(this, item.code, position, item.clickUrl, item.title));
                }
                index++;
            }
        } catch (Throwable t) {
            LogUtils.error("OrderListAdapter", "initOrderButtonList" + t.getMessage());
        }
        if (PatchProxy.isSupport(new Object[0], orderHolder, OrderViewHolder.redirector, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], orderHolder, OrderViewHolder.redirector, false, "");
            return;
        }
        // The area is shown if any inline button or the More button ended up visible, which also
        // covers a fill that stopped part-way in the catch above.
        if (orderHolder.orderButton2.getVisibility() != View.VISIBLE && orderHolder.orderButton3.getVisibility() != View.VISIBLE && orderHolder.orderButton1.getVisibility() != View.VISIBLE && orderHolder.moreButton.getVisibility() != View.VISIBLE) {
            orderHolder.orderButtonArea.setVisibility(View.GONE);
        } else {
            orderHolder.orderButtonArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes items with code 2042 when ShareUtils.isShareAvailable is false for this activity;
     * other codes stay. The list is changed in place, and i steps back after each removal so the
     * item that moved into slot i is checked next, e.g. [2042, 2042, 1001] becomes [1001].
     */
    private void removeUnsupportedButtons(List<ButtonItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "");
        } else if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ButtonItem buttonItem = list.get(i);
                if (buttonItem.code == 2042 && !ShareUtils.isShareAvailable(this.activity)) {
                    list.remove(buttonItem);
                    i--;
                }
            }
        }
    }

    /**
     * Sets the given click listener and a long-press handler that sends the same position to
     * itemListener.onItemLongClick.
     */
    private void bindClickListeners(View pos, int position, View.OnClickListener v) {
        if (PatchProxy.isSupport(new Object[]{pos, new Integer(position), v}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pos, new Integer(position), v}, this, patchRedirect, false, "");
            return;
        }
        pos.setOnClickListener(v);
        pos.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnLongClickListener
            public final boolean onLongClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "")).booleanValue();
                }
                // Returning true marks the long press as handled, so the click listener does not
                // also run when the finger lifts.
                OrderListAdapter.this.itemListener.onItemLongClick(view, position);
                return true;
            }
        });
    }

    /**
     * Row tap: opens the order detail and sends a click event with order_index and the common
     * order fields. A position with no order behind it, for example after the list shrank, only
     * reports an order_list_order_check log.
     */
    public static void logItemTap(OrderListAdapter orderListAdapter, int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "");
            return;
        }
        if (!orderListAdapter.isValidPosition(position)) {
            LogReporter.report(new OrderLogConfig().type("order_list_order_check").build());
            return;
        }
        Order order = orderListAdapter.orders.get(position);
        orderListAdapter.actionHelper.openOrderDetail(order, position);
        OrderLogHelper logHelper = orderListAdapter.logHelper;
        int page = orderListAdapter.page;
        if (PatchProxy.isSupport(new Object[]{order, new Integer(position), new Integer(page)}, logHelper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order, new Integer(position), new Integer(page)}, logHelper, OrderLogHelper.changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.JudasEventBuilder builder = JudasLogger.clickEvent("").setPage(logHelper.getPageType());
        builder.put("order_index", position);
        logHelper.fillCommonParams(order, page, builder);
        builder.send();
    }

    /**
     * Runs the action for a button code once the position is valid; an invalid one only reports
     * order_list_order_check. Codes 1001, 2001, 2005, 2010 and 2050 do nothing while
     * OrderListFragment.isRefreshing is true and otherwise pause list refresh first; 2013 and 2014
     * need a non-empty URL; codes not listed go to openScheme with the URL.
     */
    public static void handleButtonAction(OrderListAdapter orderListAdapter, int code, int position, String clickUri, String titleOfButton) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), new Integer(position), clickUri, titleOfButton}, orderListAdapter, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), new Integer(position), clickUri, titleOfButton}, orderListAdapter, patchRedirect, false, "");
            return;
        }
        if (!orderListAdapter.isValidPosition(position)) {
            LogReporter.report(new OrderLogConfig().type("order_list_order_check").build());
            return;
        }
        switch (code) {
            case 1001: {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "");
                } else if (!OrderListFragment.isRefreshing) {
                    orderListAdapter.actionHelper.pauseListRefresh();
                    Order order = orderListAdapter.orders.get(position);
                    orderListAdapter.actionHelper.reorder(order);
                    OrderLogHelper logHelper = orderListAdapter.logHelper;
                    int page = orderListAdapter.page;
                    if (PatchProxy.isSupport(new Object[]{order, new Integer(page), new Integer(position)}, logHelper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{order, new Integer(page), new Integer(position)}, logHelper, OrderLogHelper.changeQuickRedirect, false, "");
                    } else {
                        JudasLogger.JudasEventBuilder builder = logHelper.createClickLog(order, page, position, "");
                        logHelper.fillCommonParams(order, page, builder);
                        builder.send();
                    }
                    // The comment listener hears about the reorder only after the reorder call and
                    // its click log.
                    orderListAdapter.auxHelper.onCommentHidden(order);
                }
                break;
            }
            case 2001: {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "");
                } else if (!OrderListFragment.isRefreshing) {
                    orderListAdapter.actionHelper.pauseListRefresh();
                    Order order = orderListAdapter.orders.get(position);
                    String hashId = order.getHashId();
                    long poiId = order.getPoiId();
                    // Chat is opened with the order's store id and hash id.
                    orderListAdapter.actionHelper.openChat(poiId, hashId);
                    OrderLogHelper logHelper = orderListAdapter.logHelper;
                    if (PatchProxy.isSupport(new Object[0], logHelper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], logHelper, OrderLogHelper.changeQuickRedirect, false, "");
                    } else {
                        JudasLogger.clickEvent("").setPage(logHelper.getPageType()).send();
                    }
                }
                break;
            }
            case 2005: {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "");
                } else if (!OrderListFragment.isRefreshing) {
                    orderListAdapter.actionHelper.pauseListRefresh();
                    Order order = orderListAdapter.orders.get(position);
                    // Payment uses the order id and the button's click URL.
                    orderListAdapter.actionHelper.payOrder(order.getOrderId(), clickUri);
                    OrderLogHelper logHelper = orderListAdapter.logHelper;
                    if (PatchProxy.isSupport(new Object[]{order}, logHelper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{order}, logHelper, OrderLogHelper.changeQuickRedirect, false, "");
                    } else {
                        JudasLogger.clickEvent("").setPage(logHelper.getPageType()).send();
                    }
                }
                break;
            }
            case 2010: {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "");
                } else if (!OrderListFragment.isRefreshing) {
                    orderListAdapter.actionHelper.pauseListRefresh();
                    Order order = orderListAdapter.orders.get(position);
                    // Review opens only for a non-null order; an exception while logging is caught
                    // so openReview still runs.
                    if (order != null) {
                        try {
                            OrderLogHelper logHelper = orderListAdapter.logHelper;
                            int page = orderListAdapter.page;
                            if (PatchProxy.isSupport(new Object[]{order, new Integer(page)}, logHelper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{order, new Integer(page)}, logHelper, OrderLogHelper.changeQuickRedirect, false, "");
                            } else {
                                JudasLogger.clickEvent("").setPage(logHelper.getPageType()).put("orderlist_page", page).send();
                            }
                        } catch (Exception e) {
                            LogUtils.error("OrderListAdapter-initBtnCommentListener", e.getMessage());
                        }
                        orderListAdapter.actionHelper.openReview(order);
                    }
                }
                break;
            }
            case 2012:
                // The router opens the URL only when it is non-empty, but the click is logged in
                // both cases.
                if (!TextUtils.isEmpty(clickUri)) {
                    Router.open(orderListAdapter.activity, clickUri);
                }
                orderListAdapter.logHelper.logButtonClick(code, orderListAdapter.orders.get(position), orderListAdapter.page, titleOfButton);
                break;
            case 2013: {
                // An empty URL is reported with sub type click_refund and nothing is opened; 2014
                // does the same with click_part_refund.
                if (TextUtils.isEmpty(clickUri)) {
                    LogReporter.report(new OrderLogConfig().type("order_list_btn_click").subType("click_refund").detail("click_url_empty").build());
                } else {
                    orderListAdapter.actionHelper.openUri(clickUri);
                    OrderLogHelper logHelper = orderListAdapter.logHelper;
                    int page = orderListAdapter.page;
                    if (PatchProxy.isSupport(new Object[]{new Integer(page)}, logHelper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(page)}, logHelper, OrderLogHelper.changeQuickRedirect, false, "");
                    } else {
                        JudasLogger.clickEvent("").setPage(logHelper.getPageType()).put("orderlist_page", page).send();
                    }
                }
                break;
            }
            case 2014: {
                if (TextUtils.isEmpty(clickUri)) {
                    LogReporter.report(new OrderLogConfig().type("order_list_btn_click").subType("click_part_refund").detail("click_url_empty").build());
                } else {
                    orderListAdapter.actionHelper.openLink(clickUri);
                    OrderLogHelper logHelper = orderListAdapter.logHelper;
                    if (PatchProxy.isSupport(new Object[0], logHelper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], logHelper, OrderLogHelper.changeQuickRedirect, false, "");
                    } else {
                        JudasLogger.clickEvent("").setPage(logHelper.getPageType()).send();
                    }
                }
                break;
            }
            case 2015: {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "");
                } else {
                    // Unlike the reorder and payment codes, this code has no refresh-flag check
                    // and does not pause refresh.
                    Order order = orderListAdapter.orders.get(position);
                    orderListAdapter.actionHelper.openMultiPersonBill(order);
                    OrderLogHelper logHelper = orderListAdapter.logHelper;
                    if (PatchProxy.isSupport(new Object[]{order}, logHelper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{order}, logHelper, OrderLogHelper.changeQuickRedirect, false, "");
                    } else {
                        JudasLogger.clickEvent("").setPage(logHelper.getPageType()).send();
                    }
                }
                break;
            }
            // The click is logged with the store id before the store page opens.
            case 2018: {
                Order order = orderListAdapter.orders.get(position);
                OrderLogHelper logHelper = orderListAdapter.logHelper;
                if (PatchProxy.isSupport(new Object[]{order}, logHelper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{order}, logHelper, OrderLogHelper.changeQuickRedirect, false, "");
                } else {
                    JudasLogger.clickEvent("").setPage(logHelper.getPageType()).put("", order.getPoiId()).send();
                }
                orderListAdapter.actionHelper.openPoi(order);
                break;
            }
            case 2042: {
                orderListAdapter.actionHelper.openLink(clickUri);
                OrderLogHelper logHelper = orderListAdapter.logHelper;
                Order order = orderListAdapter.orders.get(position);
                if (PatchProxy.isSupport(new Object[]{order}, logHelper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{order}, logHelper, OrderLogHelper.changeQuickRedirect, false, "");
                } else {
                    JudasLogger.clickEvent("").setPage(logHelper.getPageType()).put("", order.getPoiId()).send();
                }
                break;
            }
            case 2048: {
                Order order5 = orderListAdapter.orders.get(position);
                OrderActionHelper orderActionHelper = orderListAdapter.actionHelper;
                Activity activity = orderListAdapter.activity;
                String orderIdStr = String.valueOf(order5.getOrderId());
                long poiId = order5.getPoiId();
                FeedbackHelper.Config config = orderListAdapter.feedbackConfig;
                if (PatchProxy.isSupport(new Object[]{activity, orderIdStr, new Long(poiId), config}, orderActionHelper, OrderActionHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{activity, orderIdStr, new Long(poiId), config}, orderActionHelper, OrderActionHelper.changeQuickRedirect, false, "");
                } else {
                    // Requests the feedback questions for this order id with the listed question
                    // types and the literal 2; OrderFeedbackSubscriber gets the result along with
                    // the activity, order id, store id and feedbackConfig.
                    rx.Observable feedbackQuestions = RetrofitHelper.create(OrderApi.class).getFeedbackQuestions(orderIdStr, "SelectQuestion,MultipleSelectQuestion,GradeQuestion,SimpleCaption,SimpleCaption,SimpleBackCover,ProductSelectQuestion,ProductSimpleBackCover", 2);
                    OrderFeedbackSubscriber orderFeedbackSubscriber = new OrderFeedbackSubscriber(orderActionHelper, activity, orderIdStr, poiId, config);
                    Object[] objArr = new Object[0];
                    // The subscription tag is OrderFeedbackFragment's simple name followed by the
                    // current time in milliseconds, unless a patch supplies the tag.
                    RetrofitHelper.subscribe(feedbackQuestions, orderFeedbackSubscriber, PatchProxy.isSupport(objArr, null, FeedbackHelper.changeQuickRedirect, true, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, null, FeedbackHelper.changeQuickRedirect, true, "") : OrderFeedbackFragment.class.getSimpleName() + System.currentTimeMillis());
                }
                // The click event is sent whether or not a patch replaced the request above.
                OrderLogHelper logHelper2 = orderListAdapter.logHelper;
                if (PatchProxy.isSupport(new Object[]{order5}, logHelper2, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{order5}, logHelper2, OrderLogHelper.changeQuickRedirect, false, "");
                } else {
                    JudasLogger.clickEvent("").setPage(logHelper2.getPageType()).put("", order5.getPoiId()).put("order_id", order5.getOrderId()).send();
                }
                break;
            }
            case 2049:
                // Opens a web page for the order with the button URL; this code sends no click
                // event here.
                orderListAdapter.actionHelper.openWebPage(orderListAdapter.orders.get(position), clickUri);
                break;
            case 2050: {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "");
                } else if (!OrderListFragment.isRefreshing) {
                    orderListAdapter.actionHelper.pauseListRefresh();
                    Order order6 = orderListAdapter.orders.get(position);
                    orderListAdapter.actionHelper.reorder(order6);
                }
                // The click is logged even when the refresh flag blocked the reorder.
                orderListAdapter.logHelper.logButtonClick(code, orderListAdapter.orders.get(position), orderListAdapter.page, titleOfButton);
                break;
            }
            default:
                // Any code not handled above passes the click URL to openScheme.
                orderListAdapter.actionHelper.openScheme(clickUri);
                break;
        }
    }

    /**
     * Store-area tap: after the position check, opens the shop, logs the click with page and
     * position, then calls onCommentShown; an invalid position only reports
     * order_list_order_check.
     */
    public static void handleItemClick(OrderListAdapter orderListAdapter, int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, orderListAdapter, patchRedirect, false, "");
        } else if (!orderListAdapter.isValidPosition(position)) {
            LogReporter.report(new OrderLogConfig().type("order_list_order_check").build());
        } else {
            Order order = orderListAdapter.orders.get(position);
            orderListAdapter.actionHelper.openShop(order);
            orderListAdapter.logHelper.logClick(order, orderListAdapter.page, position);
            orderListAdapter.auxHelper.onCommentShown(order);
        }
    }

    /**
     * Asks actionHelper to show the delete dialog for the key, then sends a view event; nothing is
     * removed from orders here.
     */
    public final void handleOrderDelete(OrderKey key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "");
            return;
        }
        this.actionHelper.showDeleteDialog(key);
        OrderLogHelper helper = this.logHelper;
        if (PatchProxy.isSupport(new Object[0], helper, OrderLogHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], helper, OrderLogHelper.changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.viewEvent("").setPage(helper.getPageType()).send();
    }
}
