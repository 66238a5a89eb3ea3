/*
 * Fetches an order's delivery-status history and shows it in one of two bottom-anchored dialogs.
 * fetchHistory shows a loading dialog and subscribes to OrderApi.historyStatus. On success it
 * dismisses the loading dialog and hands the StatusPanel to handleResponse; on error it shows a
 * toast and dismisses. handleResponse drops empty results and does nothing if the host Activity is
 * finishing or destroyed, or if either history dialog is already open. Otherwise it renders a
 * TimelineDialog, or a HistoryAdapter-backed list when useNewLogic is 1. Both renderers are
 * created lazily, kept on the controller and reused, and they build their views only on the first
 * show.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.detail.network.response.StatusItem;
import com.sankuai.waimai.bussiness.order.detail.network.response.StatusPanel;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

import java.io.IOException;
import java.util.List;

/**
 * 订单详情之配送状态组件数据与UI逻辑类
 */
public final class OrderStatusController {

    /**
     * 历史情分为两种弹出框:
     * 1. 向上滑动式的弹出框
     * 2. 点击关闭按钮隐藏的对话框(时间轴)
     **/
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first response whose useNewLogic is not 1; after that it is reused, so its
     * dialog and views persist between calls.
     */
    private TimelineDialog timelineDialog; // 时间轴
    /**
     * Null until the first response with useNewLogic == 1; it serves as both the ListView adapter
     * and the owner of the sliding dialog.
     */
    private HistoryAdapter historyAdapter; // 向上滑动式的弹出框
    private String orderId;
    /**
     * Must be an Activity, because handleResponse casts it to Activity. It is package-visible so
     * that the nested ViewHolder can read it through outerController.
     */
    Context context;

    public OrderStatusController(Context context, String orderId) {
        // When PatchProxy.isSupport reports a redirect, the call goes to PatchProxy.accessDispatch
        // and the rest of the body is skipped, so the fields stay unset here. Most methods below
        // open with the same guard.
        if (PatchProxy.isSupport(new Object[]{context, orderId}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, orderId}, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = context;
        this.orderId = orderId;
    }

    /**
     * 获取订单历史状态并显示历史状态浮层
     *
     * @param orderId
     * @param oderStatus
     * @param statusCode
     */
    public final void fetchHistory(String orderId, final int oderStatus, final int statusCode) {
        if (PatchProxy.isSupport(new Object[]{orderId, oderStatus, statusCode}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, oderStatus, statusCode}, this, changeQuickRedirect, false, "");
            return;
        }
        // The loading dialog is created before the request starts and dismissed in both onNext and
        // onError, so neither outcome leaves it on screen.
        final Dialog dialog = DialogUtils2.createLoading(context);
        // The request is made with the orderId argument. oderStatus and statusCode are final so
        // that onNext can pass them to handleResponse for the log event.
        RetrofitHelper.subscribe(RetrofitHelper.create(OrderApi.class).historyStatus(orderId), new RetrofitHelper.ResponseSubscriber<BaseResponse<StatusPanel>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onNext(BaseResponse<StatusPanel> response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The loading dialog is dismissed before handleResponse runs, so it never sits
                // over the history dialog that handleResponse may open.
                DialogUtils2.dismiss(dialog);
                handleResponse(response.data, orderId, oderStatus, statusCode);
            }

            @Override
            public final void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "");
                    return;
                }
                // An IOException gets a fixed network-error string; any other error shows its own
                // message.
                if (e instanceof IOException) {
                    ToastUtils.show(context, context.getString(R.string.wm_order_confirm_address_error_network));
                } else {
                    ToastUtils.show(context, e.getMessage());
                }
                DialogUtils2.dismiss(dialog);
            }
        }, this.orderId);
        // This event is sent once per fetchHistory call, whatever the request's outcome.
        JudasLogger.cid("").send();
    }

    /**
     * 处理历史配送状态的 response 进行弹窗展示
     *
     * @param response   历史配送状态 response
     * @param orderId    用于 Judas 日志数据上报
     * @param status     同上
     * @param statusCode 同上
     */
    private void handleResponse(StatusPanel response, String orderId, int status, int statusCode) {
        if (PatchProxy.isSupport(new Object[]{response, orderId, status, statusCode}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, orderId, status, statusCode}, this, changeQuickRedirect, false, "");
            return;
        }
        // A missing panel or an empty statusList ends with a generic error toast and no dialog.
        // Both renderers therefore only ever see a non-empty list.
        if (response == null || CollectionUtils2.isEmpty(response.statusList)) {
            ToastUtils.show(context, R.string.wm_order_base_request_error);
            return;
        }

        // Nothing is shown while the host Activity is finishing. A PatchProxy redirect, when
        // present, supplies the Boolean that is negated in place of isFinishing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L) ? !((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue() : !((Activity) context).isFinishing()) {
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so earlier devices
            // skip that check and pass.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)
                    ? !((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue()
                    : Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !((Activity) context).isDestroyed()) {

                // 优先检查对话框是否在显示
                if (this.timelineDialog != null) {
                    // A timeline dialog that is already open ends the method early, so a repeated
                    // response does not re-render the open dialog.
                    TimelineDialog timeline = this.timelineDialog;
                    boolean showing = false;
                    if (PatchProxy.isSupport(new Object[0], timeline, TimelineDialog.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        showing = (Boolean) PatchProxy.accessDispatch(new Object[0], timeline, TimelineDialog.changeQuickRedirect, false, "");
                    } else if (timeline.dialog != null && timeline.dialog.isShowing()) {
                        showing = true;
                    }
                    if (showing) {
                        return;
                    }
                }

                // Likewise for the sliding dialog. With both checks in place, neither style opens
                // while the other is showing.
                if (historyAdapter != null && historyAdapter.isDialogShowing()) {
                    return;
                }

                // 判断历史状态需要显示哪种类别的对话框
                if (response.useNewLogic != 1) {
                    // 时间轴样式
                    if (this.timelineDialog == null) {
                        // Any useNewLogic value other than 1, including 0, selects the timeline
                        // style.
                        this.timelineDialog = new TimelineDialog();
                    }
                    this.timelineDialog.show(response);
                } else {
                    // 向上滑动式的弹出框
                    if (historyAdapter == null) {
                        historyAdapter = new HistoryAdapter();
                    }
                    // Only useNewLogic == 1 reaches this branch.
                    historyAdapter.show(response);
                }
                // 写judas数据
                JudasLogger.event("").cid("").put("order_id", orderId).put("order_status", status).put("status_code", statusCode).send();
            }
        }
    }

    /**
     * 时间轴对话框
     */
    public final class TimelineDialog {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Scrolled to the bottom after each render so that the newest status is visible.
         */
        ScrollView scrollView;
        /**
         * Built on the first show and reused afterwards. handleResponse reads it directly to test
         * isShowing, and it stays null until show runs.
         */
        Dialog dialog;

        private View closeButton;
        /**
         * Holds one inflated row per status. It is cleared and refilled on every render.
         */
        private ViewGroup container;

        /**
         * Only OrderStatusController can create this, through handleResponse.
         */
        private TimelineDialog() {
            if (PatchProxy.isSupport(new Object[]{OrderStatusController.this}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{OrderStatusController.this}, this, changeQuickRedirect, false, "");
                return;
            }
        }

        /**
         * 显示配送状态历史 - 历史状态时间轴效果
         */
        void show(StatusPanel response) {
            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
                return;
            }
            // The view tree and Dialog are built once. The window is full width with wrapped
            // height, pinned to the bottom centre and given the bottom-sheet animation.
            if (dialog == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.wm_order_status_dialog_history_status_layout, null);
                closeButton = view.findViewById(R.id.btn_close);
                scrollView = (ScrollView) view.findViewById(R.id.timeline_layout);
                // The row container is looked up inside the ScrollView, so rows added to it scroll
                // together.
                container = (ViewGroup) scrollView.findViewById(R.id.layout_history_status_container);

                dialog = new Dialog(context, R.style.WmDialog_Window_Activity);
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                window.setWindowAnimations(R.style.BottomDialog_AnimationStyle); // 添加动画
                dialog.setContentView(view);
            }
            // Rows are rendered before show, so the dialog's first frame already holds the new
            // list.
            renderTimeline(response.statusList);
            // A failing show is only logged. Execution continues, so the close listener is still
            // attached.
            try {
                dialog.show();
            } catch (Exception e) {
                LogUtils2.e("error", "exception: " + e.getLocalizedMessage());
            }
            // The listener is set again on every show. It dismisses only while the dialog is
            // showing, so extra taps do nothing.
            closeButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

        private void renderTimeline(List<StatusItem> statusList) {
            if (PatchProxy.isSupport(new Object[]{statusList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{statusList}, this, changeQuickRedirect, false, "");
                return;
            }
            // The container persists across shows, so rows from the previous render must be
            // removed first.
            container.removeAllViews();
            for (int i = 0; i < statusList.size(); i++) {
                // Inflating with the container as parent but without attaching applies the
                // container's layout params; the row is added explicitly at the end of the loop.
                View historyItemLayout = LayoutInflater.from(context).inflate(R.layout.wm_order_status_history_item, container, false);
                final StatusItem item = statusList.get(i);
                // The last entry is treated as the current status. For example, with four items
                // only index 3 has isLast set.
                final boolean isLast = (i == statusList.size() - 1);
                // Binding of each row can be redirected through PatchProxy. Without a redirect, a
                // null item still gets a row added, just left unbound.
                if (PatchProxy.isSupport(new Object[]{historyItemLayout, item, isLast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{historyItemLayout, item, isLast ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
                } else if (item != null) {
                    TextView statusDescription = (TextView) historyItemLayout.findViewById(R.id.txt_status_desc);
                    statusDescription.setText(item.statusDesc);
                    TextView statusTime = (TextView) historyItemLayout.findViewById(R.id.txt_status_time);
                    statusTime.setText(item.statusViewTime);
                    ImageView statusIcon = (ImageView) historyItemLayout.findViewById(R.id.img_icon);
                    View historyLine = historyItemLayout.findViewById(R.id.time_line);
                    // 加载 icon
                    ImageConfig.ImageLoadRequest tempRequest = ImageLoaderFactory.request();
                    // The icon comes from item.statusIcon, with a start-dot drawable as the
                    // placeholder.
                    tempRequest.context = context;
                    tempRequest.placeholderResId = R.drawable.wm_order_status_history_start_dot;
                    tempRequest.url = item.statusIcon;
                    tempRequest.into(statusIcon);
                    // The current (last) row uses black text and hides its connector line, since
                    // no row follows it.
                    if (isLast) {
                        // 订单当前状态文本/颜色需要与其他字体不一样
                        int textColor = context.getResources().getColor(android.R.color.black);
                        statusDescription.setTextColor(textColor);
                        statusTime.setTextColor(textColor);
                        historyLine.setVisibility(View.GONE);
                    }
                }

                // The row is added whether or not it was bound.
                container.addView(historyItemLayout);
            }
            // 滚动历史状态列表到底部
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onGlobalLayout() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                                return;
                            }
                            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
        }

    }


    /**
     * 向上滑动式的对话框
     */
    public final class HistoryAdapter extends BaseAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Set from response.statusList in bindResponse; getCount returns 0 while it is null.
         */
        private List<StatusItem> items;
        private Dialog dialog;
        private ListView listView;
        private TextView titleView; // 标题
        private TextView bottomTipView; // 底部提示
        private View closeButton; // 用于关闭对话框

        /**
         * Computed once in show as the screen width minus the ListView's left and right margins.
         * Every row created in getView is sized to it.
         */
        private int itemWidth; // 订单配送状态历史 item视图的宽度
        private int screenWidth; // 屏幕的宽度

        /**
         * Only OrderStatusController can create this, through handleResponse.
         */
        private HistoryAdapter() {
            if (PatchProxy.isSupport(new Object[]{OrderStatusController.this}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{OrderStatusController.this}, this, changeQuickRedirect, false, "");
                return;
            }
        }

        /**
         * 对话框是否正在显示
         */
        private boolean isDialogShowing() {
            // Returns false before the first show, while dialog is still null.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            }
            return dialog != null && dialog.isShowing();
        }

        /**
         * 获取配送状态历史列表页中当前订单状态所对应的下标
         */
        private int findCurrentStatusIndex(List<StatusItem> items) {
            // Scans from the end and returns the last index whose type is 0 or 1. For example,
            // types [0,1,1,2,2] give 2. A null list, or one with no such type, gives 0.
            if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, "");
            }
            if (items != null) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).type == 1 ||
                            items.get(i).type == 0) {
                        return i;
                    }
                }
            }
            return 0;
        }

        /**
         * Requires show to have built titleView, bottomTipView and listView first. An empty title
         * is replaced with a resource string, and this writes into the response object itself.
         */
        private void bindResponse(StatusPanel response) {
            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
                return;
            }
            if (TextUtils.isEmpty(response.title)) {
                response.title = context.getResources().getString(R.string.wm_order_status_follow_order);
            }
            TextViewUtils.setText(titleView, response.title);
            TextViewUtils.setText(bottomTipView, response.bottomTip);
            items = response.statusList;
            // These sums match bindItem's top margin plus row height: 24 + 20 dp for primary rows
            // and 18 + 16 dp for level-1 rows. The first row adds only its height, because
            // bindItem gives it no top margin. For example, levels [0,1,1] give 20 + 34 + 34 = 88
            // dp in pixels.
            int paddingTop = DisplayUtils.dp2px(context, 24f);
            int paddingBottom = DisplayUtils.dp2px(context, 20f);
            int heightTop = paddingTop + paddingBottom;
            int secondaryPaddingTop = DisplayUtils.dp2px(context, 18f);
            int secondaryPaddingBottom = DisplayUtils.dp2px(context, 16f);
            int secondaryHeightTop = secondaryPaddingTop + secondaryPaddingBottom;
            int listviewHeight = 0;
            if (this.items != null) {
                for (int i = 0; i < this.items.size(); i++) {
                    StatusItem item = this.items.get(i);
                    if (item.level == 1) {
                        listviewHeight += i == 0 ? secondaryPaddingBottom : secondaryHeightTop;
                    } else {
                        listviewHeight += i == 0 ? paddingBottom : heightTop;
                    }
                }
            }
            // The estimate is capped at 300 dp; a longer list scrolls inside the ListView.
            int maxHeight = DisplayUtils.dp2px(context, 300f);
            // 取上面所列项目高度与规定的最大高度的最小值
            listviewHeight = listviewHeight <= maxHeight ? listviewHeight : maxHeight;
            TextViewUtils.setSize(listView, Integer.MIN_VALUE, listviewHeight);
            // The adapter's items were just replaced, so the ListView must rebind its rows.
            notifyDataSetChanged();
            // Once layout completes, the list jumps to the current status row. The listener
            // removes itself, so this happens once per bind.
            listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onGlobalLayout() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    listView.setSelection(findCurrentStatusIndex(items));
                }
            });
        }

        /**
         * 显示配送状态历史 - 向上滑动对话框
         */
        void show(StatusPanel response) {
            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
                return;
            }
            // The view tree, the adapter hookup and the Dialog are built once. The root view is
            // forced to the full screen width.
            if (dialog == null) {
                screenWidth = DisplayUtils.getScreenWidth(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.wm_order_status_dialog_history_status_layout_new, null);
                titleView = (TextView) view.findViewById(R.id.dialog_title);
                closeButton = view.findViewById(R.id.btn_close);
                listView = (ListView) view.findViewById(R.id.status_list);
                bottomTipView = (TextView) view.findViewById(R.id.bottom_tip);
                listView.setAdapter(HistoryAdapter.this);
                TextViewUtils.setSize(view, screenWidth, Integer.MIN_VALUE);
                ViewGroup.MarginLayoutParams expandableLayoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
                // For example, a 1080 px screen with 30 px margins on each side gives itemWidth =
                // 1020.
                itemWidth = DisplayUtils.getScreenWidth(context) - (expandableLayoutParams.leftMargin + expandableLayoutParams.rightMargin);
                TextViewUtils.setSize(listView, itemWidth, Integer.MIN_VALUE);
                dialog = new Dialog(context, R.style.WmDialog_Window_Activity);
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                window.setWindowAnimations(R.style.BottomDialog_AnimationStyle); // 添加动画
                dialog.setContentView(view);
            }
            // Binding happens before show, using the views created in the branch above.
            bindResponse(response);
            try {
                dialog.show();
            } catch (Exception e) {
                LogUtils2.e("error", "exception: " + e.getLocalizedMessage());
            }

            // As in TimelineDialog, the listener is reset on each show and dismisses only a
            // showing dialog.
            closeButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

        @Override
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            }
            // Returns 0 before the first bind, while items is still null.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Object) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
            }
            // Returns the position itself. getView reads the StatusItem directly from items.
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "");
            }
            // A recycled row brings its ViewHolder in its tag. A new row is sized to itemWidth
            // first. The tag is set again after every bind.
            View view = convertView;
            ViewHolder holder;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.wm_order_status_dialog_history_status_item_layout, parent, false);
                TextViewUtils.setSize(view, itemWidth, Integer.MIN_VALUE);
                holder = new ViewHolder(view);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The position is passed along so bindItem can detect the first and last rows and look
            // at the next item.
            holder.bindItem(position, items.get(position));
            view.setTag(holder);
            return view;
        }

        /**
         * 外部类的this
         */
        private OrderStatusController outerController() {
            // Gives ViewHolder access to the controller's context.
            return OrderStatusController.this;
        }

        public final class ViewHolder {

            public static ChangeQuickRedirect changeQuickRedirect;

            View descLayout;
            ImageView icon;
            public TextView descText;
            public TextView timeText;
            /**
             * Connector drawn above the icon. Its height and visibility depend on whether the row
             * is first.
             */
            public View topTimeline; // 上方时间轴
            /**
             * Connector drawn below the icon. It is hidden on the last row, and its colour depends
             * on the next item's type.
             */
            public View bottomTimeline; // 下方时间轴

            public ViewHolder(View itemView) {
                if (PatchProxy.isSupport(new Object[]{HistoryAdapter.this, itemView}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{HistoryAdapter.this, itemView}, this, changeQuickRedirect, false, "");
                    return;
                }
                descLayout = itemView.findViewById(R.id.status_node_desc_layout);
                icon = (ImageView) itemView.findViewById(R.id.status_node_icon);
                descText = (TextView) itemView.findViewById(R.id.status_node_desc);
                timeText = (TextView) itemView.findViewById(R.id.status_node_time);
                topTimeline = itemView.findViewById(R.id.status_node_top_timeline);
                bottomTimeline = itemView.findViewById(R.id.status_node_bottom_timeline);
            }

            public final void bindItem(int index, final StatusItem item) {
                if (PatchProxy.isSupport(new Object[]{index, item}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{index, item}, this, changeQuickRedirect, false, "");
                    return;
                }
                int textSize;
                // The grey default is kept for type 2 items at either level. Any other type gets a
                // darker colour chosen by level.
                int textColor = 0xFF999794; // 默认颜色
                int itemHeight;
                int marginTop;
                int gravity;
                int iconResId;
                // Level-1 nodes are 16 dp tall with an 18 dp top margin, top-aligned time text and
                // 12 dp text. Any other level uses 20 dp, 24 dp, centred time text and 14 dp text.
                if (item.level == 1) { // 二级节点
                    itemHeight = DisplayUtils.dp2px(outerController().context, 16f);
                    marginTop = DisplayUtils.dp2px(outerController().context, 18f);
                    gravity = Gravity.TOP;
                    iconResId = R.drawable.wm_order_detail_history_status_secondary_note_icon;
                    textSize = 12;
                    if (item.type != 2) {
                        textColor = 0xFF666460;
                    }
                } else {
                    itemHeight = DisplayUtils.dp2px(outerController().context, 20f);
                    marginTop = DisplayUtils.dp2px(outerController().context, 24f);
                    gravity = Gravity.CENTER_VERTICAL;
                    iconResId = R.drawable.wm_order_detail_history_status_first_level_note_icon;
                    textSize = 14;
                    if (item.type != 2) {
                        textColor = 0xFF33322E;
                    }
                }

                // Level-1 descriptions may wrap to two lines; other descriptions keep one.
                descText.setMaxLines(item.level == 1 ? 2 : 1);

                TextViewUtils.setSize(topTimeline, Integer.MIN_VALUE, marginTop + itemHeight / 2);

                // The first row has no top margin and an invisible top line half the icon height
                // tall, so the visible line starts below the icon. Other rows make the line span
                // the margin plus half the icon; for a primary row that is 24 + 20/2 = 34 dp,
                // using integer pixel division.
                if (index == 0) {
                    TextViewUtils.setMargins(descLayout, Integer.MIN_VALUE, 0, Integer.MIN_VALUE, Integer.MIN_VALUE);
                    TextViewUtils.setSize(topTimeline, Integer.MIN_VALUE, itemHeight / 2);
                    topTimeline.setVisibility(View.INVISIBLE);
                } else {
                    TextViewUtils.setMargins(descLayout, Integer.MIN_VALUE, marginTop, Integer.MIN_VALUE, Integer.MIN_VALUE);
                    TextViewUtils.setSize(topTimeline, Integer.MIN_VALUE, marginTop + itemHeight / 2);
                    topTimeline.setVisibility(View.VISIBLE);
                }

                // The last row hides its bottom connector, since no row follows it.
                if ((index == items.size() - 1)) {
                    bottomTimeline.setVisibility(View.GONE);
                } else {
                    bottomTimeline.setVisibility(View.VISIBLE);
                }
                descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                descText.setTextColor(textColor);
                // The cast requires timeText to sit inside a LinearLayout; its gravity follows the
                // level chosen above.
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) timeText.getLayoutParams();
                textViewParams.gravity = gravity;
                timeText.setLayoutParams(textViewParams);

                // The icon's height matches the row height chosen for its level.
                TextViewUtils.setSize(icon, Integer.MIN_VALUE, itemHeight);
                // Level-1 nodes load a local drawable. Other nodes load item.statusIcon and fall
                // back to the level icon while loading and on error.
                if (item.level == 1) {
                    // 二级节点使用本地图标
                    ImageConfig.ImageLoadRequest request = ImageLoader.request();
                    request.context = outerController().context;
                    request.resId = iconResId;
                    ImageConfig.ImageLoadRequest boundRequest = request.bindView((View) icon);
                    boundRequest.quality = ImageQualityUtil.getImageQuality();
                    boundRequest.placeholderResId = iconResId;
                    boundRequest.errorResId = iconResId;
                    boundRequest.into(icon);
                } else {
                    ImageConfig.ImageLoadRequest request = ImageLoader.request();
                    request.context = outerController().context;
                    request.url = item.statusIcon;
                    ImageConfig.ImageLoadRequest boundRequest = request.bindView((View) icon);
                    boundRequest.quality = ImageQualityUtil.getImageQuality();
                    boundRequest.placeholderResId = iconResId;
                    boundRequest.errorResId = iconResId;
                    boundRequest.into(icon);
                }

                // 时间轴颜色取决于当前节点与下一节点的状态
                if (item.type == 2) {
                    topTimeline.setBackgroundColor(0xFFE0E0E0);
                    bottomTimeline.setBackgroundColor(0xFFE0E0E0);
                } else {
                    topTimeline.setBackgroundColor(0xFFFFD161);
                    if (index + 1 < items.size()) {
                        StatusItem nextItem = items.get(index + 1);
                        if (nextItem != null && nextItem.type == 2) {
                            bottomTimeline.setBackgroundColor(0xFFE0E0E0);
                        } else {
                            bottomTimeline.setBackgroundColor(0xFFFFD161);
                        }
                    }
                }

                // Text is set last, after size, colour and gravity have been applied.
                descText.setText(item.statusDesc);
                timeText.setText(item.statusViewTime);
            }
        }

    }

}
