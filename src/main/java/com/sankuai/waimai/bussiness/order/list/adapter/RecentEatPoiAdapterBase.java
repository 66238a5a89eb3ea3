/*
 * Base for the recent-POI adapters: it keeps the context, loads a POI logo into an ImageView, and
 * holds the row width that subclasses record through MeasuredWidthRunnable. loadPoiImage builds
 * one image request per call, and the runnable writes measuredWidth on the adapter it was given
 * once it runs.
 */
package com.sankuai.waimai.bussiness.order.list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.listforscrollview.ListForScrollViewAdapter;

import java.util.List;

/**
 * 最近常吃Adapter基类
 */
public abstract class RecentEatPoiAdapterBase extends ListForScrollViewAdapter {
    /**
     * Robust redirector used by this class's constructor and loadPoiImage, and by subclasses for
     * the width step.
     */
    public static ChangeQuickRedirect redirector;
    protected Context context;
    // 条目View的measuredWidth, 0表示尚未获取
    public int measuredWidth;

    public RecentEatPoiAdapterBase(Context context, List<OrderListResponse.RecentEatPoi> list) {
        super(context, list);
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "997332465aae2160b7863c980c1cf3c5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "997332465aae2160b7863c980c1cf3c5");
        } else {
            this.context = context;
        }
    }

    /**
     * str is the logo URL. The request is square, takes its edge from the
     * wm_order_list_head_poi_img dimension, and uses the POI icon drawable as its default image.
     */
    public final void loadPoiImage(ImageView imageView, String str) {
        Object[] objArr = {imageView, str};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c7eddd285daf3ab99451024397e12af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c7eddd285daf3ab99451024397e12af");
            return;
        }
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
        request.context = this.context;
        request.url = str;
        request.quality = ImageQualityUtil.getPoiImageQuality();
        // getDimension returns pixels as a float and the cast truncates, so 48.75 becomes 48.
        ImageConfig.ImageLoadRequest sizedRequest = request.squareSize((int) this.context.getResources()
                .getDimension(R.dimen.wm_order_list_head_poi_img));
        sizedRequest.defaultImageResId = R.drawable.wm_common_poi_list_poi_icon;
        sizedRequest.into(imageView);
    }

    /**
     * 记录View的measuredWidth到Adapter
     */
    public static final class MeasuredWidthRunnable implements Runnable {
        public static ChangeQuickRedirect redirector;
        public final RecentEatPoiAdapterBase adapter;
        public final View view;

        /**
         * Holds the adapter and the view strongly until the posted runnable has run.
         */
        public MeasuredWidthRunnable(RecentEatPoiAdapterBase adapter, View view) {
            this.adapter = adapter;
            this.view = view;
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = redirector;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14fac86945e77217853c3c3635d9e2ed", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "14fac86945e77217853c3c3635d9e2ed");
                return;
            }
            // A null view leaves measuredWidth unchanged. Otherwise the value is written as is, so
            // a width of 0 keeps the field in its not-yet state and the next getView posts again.
            if (view != null) {
                adapter.measuredWidth = view.getMeasuredWidth();
            }
        }
    }
}
