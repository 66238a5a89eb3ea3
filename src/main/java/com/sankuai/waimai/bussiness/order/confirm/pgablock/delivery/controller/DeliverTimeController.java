/*
 * Builds and refreshes the delivery-time picker on the order confirm page inside a view tree
 * supplied by the caller. The constructor looks up the views once. Each bind call then rebuilds
 * the option row: it stores the style type, sizes the items, adds one view per time option
 * followed by a single default option, and fills the delivery tip area. Clicks and any option
 * already marked selected are reported through OnDeliverTimeListener, and exposures and clicks are
 * logged with JudasLogger. selectedTip is recomputed on every bind and reads "" until a bind finds
 * a selected option.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.OrderDeliveryTipArea;
import com.sankuai.waimai.bussiness.order.confirm.model.DeliverTimeGroup;
import com.sankuai.waimai.bussiness.order.confirm.model.DeliverTimeOption;
import com.sankuai.waimai.bussiness.order.confirm.widget.DeliverTimeSelectView;
import com.sankuai.waimai.bussiness.order.confirm.widget.ShiftDeliverTimeSelectView;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;
import com.sankuai.waimai.platform.widget.TextWithImageLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单确认页送达时间选择模块
 */
public final class DeliverTimeController {
    /**
     * Shared by every method of this class. When PatchProxy.isSupport accepts a call, the call
     * goes to accessDispatch and the method body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private LinearLayout shipTimeLayout;
    private HorizontalFlowLayout timeSelectLayout;
    private TextView shipNameView;
    private TextView shipDesView;
    /**
     * Pixel width given to every option view. bind computes it before any option view is created,
     * because addTimeOptions and addDefaultOption read it.
     */
    private int itemWidth;
    //送达时间模块的样式类型
    private int deliveryType;
    /**
     * Used as the Context for new option views, for screen size and dp conversion, for color
     * resources and for Router.open.
     */
    Activity activity;
    /**
     * May be null; every callback site checks it before calling.
     */
    OnDeliverTimeListener listener;

    protected TextWithImageLayout explainLayout;
    protected TextView explainTextView; //说明文案
    protected ImageView explainIcon;
    /**
     * Filled only by bind, from the first entry in the group's options whose selectStatus is 1;
     * the default option is never considered.
     */
    public String selectedTip;//当前选中选项的提示文案
    /**
     * 选择回调接口
     */
    public interface OnDeliverTimeListener {
        /**
         * 选择一个送达时间后的回调
         */
        void onItemSelected(DeliverTimeOption selectedOption);

        /**
         * 绑定数据时选项已处于选中状态的回调
         */
        void onItemPreselected(DeliverTimeOption selectedOption);

        /**
         * 点击默认选项后的回调
         */
        void onDefaultSelected();
    }

    /**
     * The passed view must contain every id looked up below, since each result is cast to its
     * widget type without a check.
     */
    public DeliverTimeController(Activity activity, View financeBlockView, OnDeliverTimeListener listener) {
        if (PatchProxy.isSupport(new Object[]{activity,  financeBlockView, listener}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity,  financeBlockView, listener}, this, patchRedirect, false, "");
            return;
        }
        // Starts empty so callers never read null before the first bind.
        selectedTip = "";
        this.activity = activity;
        shipTimeLayout = (LinearLayout) financeBlockView.findViewById(R.id.layout_ship_store_time);
        timeSelectLayout = (HorizontalFlowLayout) financeBlockView.findViewById(R.id.ll_select_time);
        shipNameView = (TextView) financeBlockView.findViewById(R.id.txt_ship_name);
        shipDesView = (TextView) financeBlockView.findViewById(R.id.txt_shipping_des);

        //配送提示文案和说明图标
        explainLayout = (TextWithImageLayout) financeBlockView.findViewById(R.id.wm_order_delivery_sg_tip_explain_layout);
        explainTextView = (TextView) financeBlockView.findViewById(R.id.wm_order_delivery_sg_tip_explain_txt);
        explainIcon = (ImageView) financeBlockView.findViewById(R.id.wm_order_delivery_sg_explain_icon);

        this.listener = listener;
    }

    /**
     * 渲染送达时间列表数据
     * 1. 入参为送达时间数据源
     * 2. 根据数据源遍历元素创建对应的Item选项View（使用{@link DeliverTimeSelectView}实现）
     * 3. 选项被点击时调用监听接口{@link OnDeliverTimeListener}回调数据给外层
     */
    public void bind(DeliverTimeGroup deliverTimeGroup, int deliveryType, OrderDeliveryTipArea orderDeliveryTipArea) {
        if (PatchProxy.isSupport(new Object[]{deliverTimeGroup, deliveryType, orderDeliveryTipArea}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{deliverTimeGroup, deliveryType, orderDeliveryTipArea}, this, patchRedirect, false, "");
            return;
        }
        // Stored first because isTypeTwo and isTypeThree read this field.
        this.deliveryType = deliveryType;
        selectedTip = "";
        // Only styles 2 and 3 render the module; any other type goes to the else branch and hides
        // it.
        if (isTypeTwo() || isTypeThree()) {
            if (deliverTimeGroup == null) {//送达时间数据为空
                shipTimeLayout.setVisibility(View.GONE);
                return;
            }
            //重置TimeSelectContainer容器内所有选项
            timeSelectLayout.removeAllViews();
            //根据不同样式配置具体参数
            if (isTypeThree()) {
                // Style 3 configures the flow layout with no horizontal scroll bar and sizes items
                // for two per row. For example, at 1080px screen width with a dp2px factor of 3
                // and no padding, each item is (1080 - 72 - 15) / 2 = 496px.
                timeSelectLayout.setMaxLines(0);
                timeSelectLayout.setHorizontalScrollBarEnabled(false);
                timeSelectLayout.configure(56, 5, 5, true);
                itemWidth = computeItemWidth(timeSelectLayout, 5, 2);
            } else {
                // Style 2 limits the layout to one line with a horizontal scroll bar and sizes
                // items for four per row. With the same numbers, each item is (1080 - 72 - 45) / 4
                // = 240px.
                timeSelectLayout.setMaxLines(1);
                timeSelectLayout.setHorizontalScrollBarEnabled(true);
                timeSelectLayout.configure(70, 5, 0, true);
                itemWidth = computeItemWidth(timeSelectLayout, 5, 4);
            }
            // Made visible again here because an earlier bind with null data or another style may
            // have hidden it.
            shipTimeLayout.setVisibility(View.VISIBLE);
            shipNameView.setText(deliverTimeGroup.title);//设置标题
            shipDesView.setText(deliverTimeGroup.description);//设置描述
            //添加送达时间选项
            addTimeOptions(deliverTimeGroup, isTypeThree());
            //添加默认选项
            addDefaultOption(deliverTimeGroup, isTypeThree());
            // Runs after the option views are added, so the tip area is refreshed only on the
            // visible path.
            updateTipArea(orderDeliveryTipArea);
            // Scans the whole options list, not just the views actually shown. For example, with
            // five options and the fourth selected in style 2, only three views are shown, yet
            // selectedTip takes the fourth option's tip.
            if (!CollectionUtils2.isEmpty(deliverTimeGroup.options)) {
                for (DeliverTimeOption item : deliverTimeGroup.options) {
                    if (item.selectStatus == 1) {
                        selectedTip = item.tip;
                        break;
                    }
                }
            }
        } else {//其他样式直接隐藏该模块
            // selectedTip stays "" here, and the tip area is left as it was.
            shipTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Style 2 is the compact single-line layout, capped at three time options.
     */
    private boolean isTypeTwo(){
        return this.deliveryType == 2;
    }

    private boolean isTypeThree(){
        return this.deliveryType == 3;
    }

    /**
     * 动态添加列表数据
     * @param isShipTimeDesign 是否采用{@link ShiftDeliverTimeSelectView}样式（展示全部选项）
     */
    private void addTimeOptions(DeliverTimeGroup deliverTimeGroup, boolean isShipTimeDesign) {
        if (PatchProxy.isSupport(new Object[]{deliverTimeGroup, isShipTimeDesign}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{deliverTimeGroup, isShipTimeDesign}, this, patchRedirect, false, "");
            return;
        }
        final List<DeliverTimeOption> dynamicList = deliverTimeGroup.options;
        // An empty or null options list adds nothing, so addDefaultOption then puts its view at
        // child index 0.
        if (CollectionUtils2.isNotEmpty(dynamicList)) {
            //遍历每个元素添加至选项列表中
            //最多展示3个选项；如果按照该样式展示或者选项数不超过3个，则按照实际数量展示
            int maxSize = isShipTimeDesign || (dynamicList.size() <= 3) ? dynamicList.size() : 3;
            // maxSize shows every option in style 3. In style 2 it allows at most three: five
            // options show three, while two options show two.
            for (int i = 0; i < maxSize; i++) {//遍历元素
                // Null entries are skipped without adding a view, but i still advances, so
                // exposure indexes follow list positions rather than child positions.
                DeliverTimeOption dynamicItem = CollectionUtils2.get(dynamicList, i);
                if (dynamicItem != null) {
                    DeliverTimeSelectView itemView = null;
                    if (isShipTimeDesign) {
                        itemView = new ShiftDeliverTimeSelectView(activity);
                    } else {
                        //基础样式
                        itemView = new DeliverTimeSelectView(activity);
                    }
                    // The width must be set on each new view; it comes from the computeItemWidth
                    // call in bind.
                    itemView.setViewWidth(itemWidth);
                    //绑定数据
                    final DeliverTimeOption option = dynamicItem;
                    itemView.bindData(dynamicItem);
                    //设定1号样式
                    itemView.setTemplate(1);
                    //注册选项被点击时的事件
                    final int position = i;
                    // The click only forwards the option to the listener and logs it. Selection
                    // state is not changed here.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                                return;
                            }
                            //选中的事件
                            if (listener != null) {
                                listener.onItemSelected(option);
                            }
                            // Type 1 marks a time option, which trackSelect logs as is_custom 0.
                            trackSelect(DeliverTimeController.this, position, option, 1);
                        }
                    });
                    //如果预选中了该元素
                    if (dynamicItem.selectStatus == 1) {
                        // This fires during bind, before the view is added. It can fire more than
                        // once if several options, or an option and the default, are marked
                        // selected.
                        if (listener != null) {
                            listener.onItemPreselected(dynamicItem);
                        }
                    }
                    //曝光埋点上报
                    trackItemShown(i, dynamicItem, 1);
                    //添加到父容器视图
                    timeSelectLayout.addView(itemView);
                }
            }
        }
    }

    /**
     * 添加默认选项
     * @param isShipTimeDesign 是否采用{@link ShiftDeliverTimeSelectView}样式
     */
    private void addDefaultOption(DeliverTimeGroup deliverTimeGroup, boolean isShipTimeDesign) {
        if (PatchProxy.isSupport(new Object[]{deliverTimeGroup, isShipTimeDesign}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{deliverTimeGroup, isShipTimeDesign}, this, patchRedirect, false, "");
            return;
        }
        //默认选项数据
        final DeliverTimeOption defaultOption = deliverTimeGroup.defaultOption;
        // Read before this view is added, so it equals the number of time option views already in
        // the layout. That is also the default view's index in both log calls.
        final int childCount = timeSelectLayout.getChildCount();
        //创建TimeSelectView
        DeliverTimeSelectView itemView = null;
        if (isShipTimeDesign) {
            itemView = new ShiftDeliverTimeSelectView(activity);
        } else {
            itemView = new DeliverTimeSelectView(activity);
        }
        // The default view reuses the same itemWidth and the same style class as the time options,
        // so it lines up with them.
        itemView.setViewWidth(itemWidth);
        //设定2号样式
        itemView.setTemplate(2);
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                    return;
                }
                // The default click reports no option to the listener, only onDefaultSelected. The
                // log call uses type 2, which is logged as is_custom 1.
                if (listener != null) {
                    listener.onDefaultSelected();
                }
                //点击埋点
                trackSelect(DeliverTimeController.this, childCount, defaultOption, 2);
            }
        });
        // This view is added even when defaultOption is null, so the row always ends with the
        // default item.
        timeSelectLayout.addView(itemView);
        // Unlike time options, data is bound only after the view is attached to the layout.
        itemView.bindData(defaultOption);
        // The null check is needed here because deliverTimeGroup.defaultOption is used without one
        // everywhere else in this method.
        if (defaultOption != null && defaultOption.selectStatus == 1) {
            if (listener != null) {
                listener.onItemPreselected(defaultOption);
            }
        }
        // Logs the default item at index childCount with type 2. A null option is logged with
        // empty fee fields.
        trackItemShown(childCount, defaultOption, 2);
    }

    /**
     * 动态计算选项宽度
     * @param maxNum 每行展示的选项数量
     * @param spaceNum 选项间距（dp）
     */
    private int computeItemWidth(View timeSelectView, int spaceNum, int maxNum) {
        if (PatchProxy.isSupport(new Object[]{timeSelectView, 5, maxNum}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{timeSelectView, 5, maxNum}, this, patchRedirect, false, "");
        }

        // A non-positive count or a missing view yields width 0 instead of dividing by zero.
        if (maxNum <= 0 || timeSelectView == null) {
            return 0;
        }
        //总间距：容器内边距 + 两侧各12dp边距 + 选项之间的间距
        int totalMarginSize = timeSelectView.getPaddingLeft() + timeSelectView.getPaddingRight() + DisplayUtils.dp2px(activity, 12F) * 2;
        // The total is the view's padding, plus 12dp on each side, plus spaceNum dp for each of
        // the maxNum - 1 gaps. Screen width minus this total is divided by maxNum, and integer
        // division drops the remainder.
        totalMarginSize += DisplayUtils.dp2px(activity, spaceNum * (maxNum - 1));
        //屏幕宽度-总间距
        return (DisplayUtils.getScreenWidth(activity) - totalMarginSize) / maxNum;
    }

    /**
     * 选项曝光的埋点数据上报
     */
    private void trackItemShown(int index, DeliverTimeOption item, int type) {
        if (PatchProxy.isSupport(new Object[]{index, item, type}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{index, item, type}, this, patchRedirect, false, "");
            return;
        }
        // Each option logs its index, formatted delivery fee and fee text. For a null item the fee
        // fields are sent as empty strings.
        JudasLogger.view("").setCid("")
                .put("index",index)
                .put("delivery_fee",item == null ? "" : NumberUtils.format(item.deliveryFee))
                .put("delivery_fee_text",item == null ? "": item.deliveryFeeText)
                .put("is_custom",type == 1 ? 0 : 1)
                .send();
    }


    /**
     * 选项点击的埋点数据上报
     */
    public static void trackSelect(DeliverTimeController controller, int index, DeliverTimeOption item,int type) {
        // This method is static, so the controller argument is passed to PatchProxy in place of
        // this.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), item, Integer.valueOf(type)}, controller, patchRedirect, false, "", 4611686018427387904L)) {
           PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), item, Integer.valueOf(type)}, controller, patchRedirect, false, "");
           return;
        }
        // The same fields as the exposure log, sent as a click event; is_custom is 0 only for type
        // 1.
        JudasLogger.click("").put("index", index)
                .put("delivery_fee", item == null ? "" : NumberUtils.format(item.deliveryFee))
                .put("delivery_fee_text", item == null ? "" : item.deliveryFeeText)
                .put("is_custom", type == 1 ? 0 : 1)
                .send();
    }

    /**
     * 更新配送提示文案和说明图标
     */
    private void updateTipArea(final OrderDeliveryTipArea tipArea) {
        if (PatchProxy.isSupport(new Object[]{tipArea}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tipArea}, this, patchRedirect, false, "");
            return;
        }
        // A null tip area, or one with empty alert text, hides the whole explain layout.
        if (tipArea != null) {
            if (!TextUtils.isEmpty(tipArea.orderDeliveryAlertTip)) {
                explainLayout.setVisibility(View.VISIBLE);
                JudasLogger.view("").setCid("")
                        .put("busy_reason",tipArea.orderDeliveryType)
                        .send();
                // A type of -3 picks the wm_order_confirm_reserve_time_color resource; any other
                // value picks wm_order_confirm_delivery_explain_text.
                if (-3 == tipArea.orderDeliveryType){
                    explainTextView.setTextColor(activity.getResources().getColor(R.color.wm_order_confirm_reserve_time_color));
                } else {
                    explainTextView.setTextColor(activity.getResources().getColor(R.color.wm_order_confirm_delivery_explain_text));
                }
                // Set after the color so the new text shows in the chosen color.
                TextViewUtils.setText(explainTextView, tipArea.orderDeliveryAlertTip);
                //有说明页面链接时展示说明图标
                if (!TextUtils.isEmpty(tipArea.explainUrl)) {
                    // The icon is shown only when an explain URL is present. Otherwise it is
                    // hidden, so an icon from an earlier bind does not stay on screen.
                    explainIcon.setVisibility(View.VISIBLE);
                    // The listener is replaced on every bind and captures this tipArea, so a click
                    // opens the most recent URL.
                    explainIcon.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                                return;
                            }
                            //上报点击埋点
                            JudasLogger.click("").send();
                            // gotoExplainPage checks the URL for emptiness again before routing.
                            gotoExplainPage(tipArea.explainUrl);
                        }
                    });
                } else {
                    // Hidden without clearing its listener, which cannot be clicked while the icon
                    // is gone.
                    explainIcon.setVisibility(View.GONE);
                }
            } else {
                // Non-null data with empty alert text is treated the same as no tip area.
                explainLayout.setVisibility(View.GONE);
            }
        } else {
            // No tip area at all hides the layout, as in the empty-text case.
            explainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 打开说明页面
     */
    private void gotoExplainPage(String explainUrl) {
        if (PatchProxy.isSupport(new Object[]{explainUrl}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{explainUrl}, this, patchRedirect, false, "");
            return;
        }
        // An empty or null URL opens nothing.
        if (!TextUtils.isEmpty(explainUrl)) {
            Map<String, String> params = new HashMap<>();
            // The popup parameter is always sent as "0" along with the URL.
            params.put("popup", "0");
            Router.open(activity, explainUrl, params);
        }
    }

}
