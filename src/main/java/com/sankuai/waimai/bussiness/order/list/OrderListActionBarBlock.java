package com.sankuai.waimai.bussiness.order.list;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.api.msgcenter.MsgCenterManager;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.bussiness.order.list.adapter.OrderTypeAdapter;
import com.sankuai.waimai.bussiness.order.list.im.MsgCenterClickListener;
import com.sankuai.waimai.bussiness.order.list.im.MsgCenterEntry;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;
import com.sankuai.waimai.platform.ui.ActionBarMenuPopup;
import com.sankuai.waimai.platform.utils.PopupUtils;

import java.util.List;

public final class OrderListActionBarBlock extends ActionBarMenuPopup {
    public static ChangeQuickRedirect patchRedirect;
    ImageView searchImage;
    TextView rightText;
    RelativeLayout actionBarLayout;
    String searchDefaultTips;
    PopupWindow orderTypePopup;
    List<OrderListResponse.OrderType> orderTypes;
    ListView orderTypeList;
    int popupWidth;
    Fragment fragment;
    public boolean isMtFlavor;
    MsgCenterEntry messageCenterBlock;
    private OrderTypeAdapter orderTypeAdapter;
    boolean showSearch;
    private boolean defaultVisible;
    private RelativeLayout contextActionLayout;
    private View.OnClickListener searchClickListener;
    private View.OnClickListener rightClickListener;

    public static void openOrderType(OrderListActionBarBlock orderListActionBarBlock, OrderListResponse.OrderType orderType) {
        Object[] args = {orderType};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, orderListActionBarBlock, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, orderListActionBarBlock, redirect, false, "");
            return;
        }
        if ((orderType != null) && ((!"1".equals(orderType.id)) || (!TextUtils.isEmpty(orderType.url)))) {
            if (!TextUtils.isEmpty(orderType.url)) {
                if (Router.canHandle(orderType.url)) {
                    String path = Uri.parse(orderType.url).getPath();
                    boolean isOrdersPath = orderListActionBarBlock.context.getString(R.string.wm_order_list_scheme_path_orders).equals(path);
                    // Already on the order list page, nothing to open
                    if (isOrdersPath) {
                        return;
                    }
                    Router.open(orderListActionBarBlock.context, orderType.url);
                } else {
                    if (!TextUtils.isEmpty(orderType.url)) {
                        Router.open(orderListActionBarBlock.context, orderType.url);
                    }
                }
            }
        }
    }


    public OrderListActionBarBlock(Activity activity) {
        super(activity);
        Object[] args = new Object[1];
        args[0] = activity;
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.orderTypePopup = null;
        this.orderTypes = null;
        this.orderTypeList = null;
        this.orderTypeAdapter = null;
        this.defaultVisible = true;
        this.rightClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] args = new Object[1];
                args[0] = view;
                ChangeQuickRedirect redirect = patchRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                    return;
                }
                if (OrderListActionBarBlock.this.rightText.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (OrderListActionBarBlock.this.orderTypes == null || OrderListActionBarBlock.this.orderTypes.isEmpty()) {
                    return;
                }
                if (OrderListActionBarBlock.this.orderTypes.size() == 1) {
                    OrderListResponse.OrderType orderType = OrderListActionBarBlock.this.orderTypes.get(0);
                    if ("3".equals(orderType.id)) {
                        JudasLogger.click("").withTag("").put("ord_category_id", orderType.id).put("ord_category_name", orderType.name).send();
                    } else if ("4".equals(orderType.id)) {
                        JudasLogger.click("").withTag("").put("ord_category_id", orderType.id).put("ord_category_name", orderType.name).send();
                    }
                    OrderListActionBarBlock.openOrderType(OrderListActionBarBlock.this, orderType);
                    return;
                }
                if (OrderListActionBarBlock.this.orderTypes.size() > 1) {
                    JudasLogger.click("").withTag("").send();
                }
                if (OrderListActionBarBlock.this.isOrderTypeWindowShowing()) {
                    OrderListActionBarBlock.this.closeOrderTypeWindow();
                    return;
                }
                OrderListActionBarBlock block = OrderListActionBarBlock.this;
                Object[] showArgs = new Object[0];
                ChangeQuickRedirect showRedirect = OrderListActionBarBlock.patchRedirect;
                if (PatchProxy.isSupport(showArgs, block, showRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(showArgs, block, showRedirect, false, "");
                    return;
                }
                if (block.orderTypePopup == null) {
                    View contentView = LayoutInflater.from(block.context).inflate(R.layout.wm_order_list_actionbar_type, null);
                    block.orderTypeList = (ListView) contentView.findViewById(R.id.list_order_type);
                    block.bindOrderTypeAdapter();
                    Object[] createArgs = {contentView};
                    ChangeQuickRedirect createRedirect = OrderListActionBarBlock.patchRedirect;
                    if (PatchProxy.isSupport(createArgs, block, createRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(createArgs, block, createRedirect, false, "");
                    } else {
                        int[] location = new int[2];
                        block.actionBarLayout.getLocationOnScreen(location);
                        block.orderTypePopup = new PopupWindow(contentView, block.popupWidth, -2, false);
                        block.orderTypePopup.setBackgroundDrawable(new ColorDrawable());
                        block.orderTypePopup.update();
                        block.orderTypePopup.setTouchable(true);
                        block.orderTypePopup.setOutsideTouchable(false);
                        block.orderTypePopup.setFocusable(true);
                        block.orderTypePopup.setAnimationStyle(R.style.wm_order_list_popupwindow_animation_null);
                        block.showPopupWindow();
                    }
                    Object[] listenerArgs = new Object[0];
                    ChangeQuickRedirect listenerRedirect = OrderListActionBarBlock.patchRedirect;
                    if (PatchProxy.isSupport(listenerArgs, block, listenerRedirect, false, "", 4611686018427387904L))
                        PatchProxy.accessDispatch(listenerArgs, block, listenerRedirect, false, "");
                    else {
                        block.orderTypeList.setOnItemClickListener(new OrderTypeItemClickListener(block));
                        block.orderTypePopup.setOnDismissListener(new OrderTypeDismissListener(block));
                    }
                    block.showPopupWindow();
                } else {
                    block.bindOrderTypeAdapter();
                    if (block.isOrderTypeWindowShowing()) block.orderTypePopup.update();
                    else block.showPopupWindow();
                }
                block.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wm_order_list_icon_up_arrow, 0);
                block.reportOrderTypeExposure();
            }
        };
        this.searchClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] args = new Object[1];
                args[0] = view;
                ChangeQuickRedirect redirect = patchRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                    return;
                }
                if (view != OrderListActionBarBlock.this.searchImage) {
                    return;
                }
                if (!TextUtils.isEmpty(OrderListActionBarBlock.this.searchDefaultTips)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("search_default_tips", OrderListActionBarBlock.this.searchDefaultTips);
                    Router.open(OrderListActionBarBlock.this.context, PageUris.orderSearch, bundle);
                } else {
                    Router.open(OrderListActionBarBlock.this.context, PageUris.orderSearch);
                }
                JudasLogger.click("").withTag("").send();
            }
        };
        this.popupWidth = DisplayUtils.dp2px(activity, 155.0F);
        this.messageCenterBlock = new MsgCenterEntry(activity);
    }

    @Override
    public final void setupView(View view) {
        Object[] args = new Object[1];
        args[0] = view;
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.setupView(view);
        this.isMtFlavor = this.context.getResources().getBoolean(R.bool.wm_is_mt_flavor);
        this.searchImage = (ImageView) view.findViewById(R.id.actionbar_img_order_search);
        this.searchImage.setOnClickListener(this.searchClickListener);
        this.searchImage.setVisibility(View.GONE);
        this.rightText = (TextView) view.findViewById(R.id.actionbar_txt_right);
        this.actionBarLayout = (RelativeLayout) view.findViewById(R.id.actionbar_rl);
        this.contextActionLayout = (RelativeLayout) view.findViewById(R.id.action_rl_context);
        this.rightText.setOnClickListener(this.rightClickListener);
        this.rightText.setVisibility(View.GONE);
        MsgCenterEntry orderListActionBarBlock = this.messageCenterBlock;
        Object[] entryArgs = new Object[]{view};
        ChangeQuickRedirect entryRedirect = MsgCenterEntry.changeQuickRedirect;
        if (PatchProxy.isSupport(entryArgs, orderListActionBarBlock, entryRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(entryArgs, orderListActionBarBlock, entryRedirect, false, "");
        } else {
            orderListActionBarBlock.container = view.findViewById(R.id.message_center_order_layout);
            orderListActionBarBlock.dotView = ((ImageView) view.findViewById(R.id.message_center_bubble));
            orderListActionBarBlock.countText = ((TextView) view.findViewById(R.id.message_center_unread));
            orderListActionBarBlock.container.setOnClickListener(new MsgCenterClickListener(orderListActionBarBlock));
            Object[] refreshArgs = new Object[0];
            ChangeQuickRedirect refreshRedirect = MsgCenterEntry.changeQuickRedirect;
            if (PatchProxy.isSupport(refreshArgs, orderListActionBarBlock, refreshRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(refreshArgs, orderListActionBarBlock, refreshRedirect, false, "");
            } else {
                MsgCenterManager.getInstance().refreshMsgCenterUnReadCount();
            }
        }
        // In immersive mode the action bar also covers the status bar
        if ((!this.isMtFlavor) && (ImmersedHelper.isImmersed(this.context))) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this.context) + this.context.getResources().getDimensionPixelOffset(R.dimen.actionbar_height));
            this.contextActionLayout.setLayoutParams(layoutParams);
        }

    }

    void reportOrderTypeExposure() {

        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        if (this.orderTypes != null) {

            for (OrderListResponse.OrderType type : this.orderTypes) {
                if (type != null) {
                    JudasLogger.view("").withTag("").put("ord_category_id", type.id).put("ord_category_name", type.name).send();
                }
            }
        }
    }

    void bindOrderTypeAdapter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.orderTypeAdapter = new OrderTypeAdapter(this.context, this.orderTypes);
        this.orderTypeList.setAdapter(this.orderTypeAdapter);
    }

    void showPopupWindow() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        try {
            PopupUtils.showAsDropDown(this.orderTypePopup, this.rightText, -50, -DisplayUtils.dp2px(this.context, 10.0F));
        } catch (Throwable throwable) {
            LogUtils2.e("OrderListActionBarBlock", "showPopupWindow:" + throwable.getMessage());
        }
    }

    public final void closeOrderTypeWindow() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        try {
            if (this.orderTypePopup != null) {
                PopupUtils.dismiss(this.orderTypePopup);
            }
        } catch (Throwable throwable) {
            LogUtils2.e("OrderListActionBarBlock", "closeOrderTypeListWindow:" + throwable.getMessage());
        }
    }

    boolean isOrderTypeWindowShowing() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        try {
            if (this.orderTypePopup != null) {
                return this.orderTypePopup.isShowing();
            }
        } catch (Throwable throwable) {
            LogUtils2.e("OrderListActionBarBlock", "isOrderTypeListWindowShow:" + throwable.getMessage());
        }

        return false;
    }
}
