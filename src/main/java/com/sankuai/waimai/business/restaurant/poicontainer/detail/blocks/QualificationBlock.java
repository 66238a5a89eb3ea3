/*
 * Controller for the store's licence and qualification entry, which inflates its row and registers
 * an exposure report for it. The constructor stores the ExposureReporter and OrderManager that
 * createView uses, so both must be set before the view is created. QualificationClickListener
 * reads orderManager, and the inherited context through contextOf, when the row is clicked.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.log.judas.ExposureReporter;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.base.BaseController;

/**
 * 证件资质
 */
public class QualificationBlock extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewGroup qualificationLayout;
    public TextView qualificationText;

    /**
     * Package-visible so QualificationClickListener can check the order mode on click.
     */
    OrderManager orderManager;

    private ExposureReporter logger;

    /**
     * Gives classes outside the hierarchy access to the inherited context.
     */
    public static Context contextOf(QualificationBlock block) {
        return block.context;
    }

    public QualificationBlock(@NonNull Context context, ExposureReporter logger, OrderManager orderManager) {
        super(context);
        this.logger = logger;
        this.orderManager = orderManager;
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.wm_restaurant_detail_layout_qualification, container, false);
        qualificationText = (TextView) view.findViewById(R.id.txt_poi_qualify);
        qualificationLayout = (ViewGroup) view.findViewById(R.id.layout_qualification);

        // Declared final so the anonymous Runnable below can capture it.
        final String logKey;

        if (orderManager.isPreOrder()) {
            logKey = "";
        } else {
            logKey = "";
        }

        // The Runnable runs when the reporter fires for qualificationLayout. It reads the poi id
        // and container type from orderManager at that moment, not at registration.
        logger.register(logKey, qualificationLayout, new Runnable() {
            @Override
            public void run() {
                JudasLogger.viewEvent(logKey)
                        .put("", orderManager.getPoiId())
                        .put("container_type", orderManager.getContainerType())
                        .report();
            }
        });

        return view;
    }
}
