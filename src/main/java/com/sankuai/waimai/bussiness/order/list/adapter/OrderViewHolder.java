/*
 * Holds the views of one order card in the order list and builds the block that fills the card's
 * report area. The constructor looks up each child view once by id and starts three empty view
 * lists. It then picks an OrderItemBlock from the view type it is given and hands the block the
 * item action listener and the report container. Code that binds an order can read these public
 * fields instead of searching the view tree again.
 */
package com.sankuai.waimai.bussiness.order.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.list.block.BlockPatchHolder;
import com.sankuai.waimai.bussiness.order.list.block.OrderItemBlock;
import com.sankuai.waimai.bussiness.order.list.block.ReportProductImgBlock;
import com.sankuai.waimai.bussiness.order.list.block.ReportSingleProductBlock;
import com.sankuai.waimai.platform.widget.SingleLineWithOmitHorizontalFlowLayout;
import com.sankuai.waimai.platform.widget.labelview.LabelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单card ViewHolder (通用)
 */
public final class OrderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Robust redirector for the constructor; when it handles the call, the view lookups and block
     * setup below are skipped.
     */
    public static ChangeQuickRedirect redirector;
    /**
     * Three view groupings, empty at construction; nothing in this class adds to them.
     */
    public List<View> primaryViews;
    public TextView reservationStatus;
    public ImageView bubbleImage;
    public List<View> secondaryViews;
    public SingleLineWithOmitHorizontalFlowLayout activitiesLayout;
    /**
     * Block picked per view type in the constructor; it renders into orderReportContainer.
     */
    public OrderItemBlock orderBlock;
    public ViewGroup orderButtonArea;
    public ViewGroup orderReportContainer;
    public TextView orderStatus;
    public ViewGroup orderWrapper;
    public TextView centerPoiName;
    public TextView topPoiName;
    public TextView poiImgStatus;
    public TextView orderButton1;
    public TextView orderButton2;
    public TextView orderButton3;
    public LabelView reservationTime;
    public TextView moreButton;
    public List<View> tertiaryViews;
    public ImageView poiImage;
    public ViewGroup centerPoiArea;
    public LinearLayout topPoiArea;
    public ViewGroup poiBookStatusLayout;
    public ViewGroup poiActivityLayout;
    public ViewGroup poiInfoContainer;

    /**
     * i is the RecyclerView view type and decides which block the card gets; the listener goes
     * straight to that block.
     */
    public OrderViewHolder(View view, int i, OrderListAdapter.OnItemActionListener onItemActionListener) {
        super(view);
        Object[] objArr = {view, Integer.valueOf(i), onItemActionListener};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "934a48f50c0a04b51a306d4a626ab868", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "934a48f50c0a04b51a306d4a626ab868");
            return;
        }
        // Each new holder gets its own empty lists, so holders never share one.
        this.primaryViews = new ArrayList();
        this.secondaryViews = new ArrayList();
        this.tertiaryViews = new ArrayList();
        this.bubbleImage = (ImageView) view.findViewById(R.id.img_bubble);
        this.poiImage = (ImageView) view.findViewById(R.id.img_poi_image);
        this.poiInfoContainer = (ViewGroup) view.findViewById(R.id.container_poi_info);
        this.poiImgStatus = (TextView) view.findViewById(R.id.txt_poi_img_status);
        this.centerPoiArea = (ViewGroup) view.findViewById(R.id.layout_poi_area_center);
        this.centerPoiName = (TextView) view.findViewById(R.id.txt_poi_name_center);
        this.topPoiArea = (LinearLayout) view.findViewById(R.id.layout_poi_area_top);
        this.topPoiName = (TextView) view.findViewById(R.id.txt_poi_name_top);
        this.poiBookStatusLayout = (ViewGroup) view.findViewById(R.id.layout_poi_book_staus);
        this.reservationStatus = (TextView) view.findViewById(R.id.txt_poi_reservation_status);
        this.reservationTime = (LabelView) view.findViewById(R.id.txt_poi_reservation_time_des);
        this.poiActivityLayout = (ViewGroup) view.findViewById(R.id.layout_poi_activity);
        this.activitiesLayout = (SingleLineWithOmitHorizontalFlowLayout) view.findViewById(R.id.flowlayout_activities_single_line);
        // The card's lower part: order status, the container the block draws into, and the button
        // row with a more button and three order buttons.
        this.orderStatus = (TextView) view.findViewById(R.id.txt_orderList_adapter_status);
        this.orderReportContainer = (ViewGroup) view.findViewById(R.id.container_order_report);
        this.orderButtonArea = (ViewGroup) view.findViewById(R.id.layout_order_button_area);
        this.moreButton = (TextView) view.findViewById(R.id.btn_order_more);
        this.orderButton1 = (TextView) view.findViewById(R.id.btn_order_1);
        this.orderButton2 = (TextView) view.findViewById(R.id.btn_order_2);
        this.orderButton3 = (TextView) view.findViewById(R.id.btn_order_3);
        this.orderWrapper = (ViewGroup) view.findViewById(R.id.ll_order_wrapper);
        Context context = view.getContext();
        Object[] objArr2 = {context, Integer.valueOf(i)};
        // BlockPatchHolder's static redirector may supply the block instead; its dispatch gets a
        // null receiver, since the choice is made statically.
        ChangeQuickRedirect changeQuickRedirect2 = BlockPatchHolder.patchRedirect;
        boolean z = false;
        // Type 1002 or 1003 gives a ReportProductImgBlock whose flag is true only for 1003, and
        // any other type gives a ReportSingleProductBlock. For example, i = 1003 yields new
        // ReportProductImgBlock(context, true), i = 1002 yields the same class with false, and i =
        // 1001 yields a ReportSingleProductBlock.
        this.orderBlock = PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "cd059776d9e6a67e3f2b1aab07ee7136", 4611686018427387904L) ? (OrderItemBlock) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "cd059776d9e6a67e3f2b1aab07ee7136") : (i == 1002 || i == 1003) ? new ReportProductImgBlock(context, i == 1003 ? true : z) : new ReportSingleProductBlock(context);
        // This wiring runs after both the block and orderReportContainer exist, so the container
        // passed in is the one just found in this card.
        this.orderBlock.setAdapter(onItemActionListener);
        this.orderBlock.setContainer(this.orderReportContainer);
    }
}
